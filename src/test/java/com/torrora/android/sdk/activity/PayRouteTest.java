package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.webkit.SslErrorHandler;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.config.PayUrls;
import com.torrora.android.sdk.login.LoginResponse;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.service.SdkServices;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pay route: QuickGameManager.pay, the pay-way chooser and web pay. */
@RunWith(RobolectricTestRunner.class)
public class PayRouteTest {
    private final List<String> results = new ArrayList<>();
    private Activity game;
    private QGOrderInfo order;
    private QGRoleInfo role;

    private final QuickGameManager.QGPaymentCallback callback = new QuickGameManager.QGPaymentCallback() {
        @Override
        public void onPaySuccess(String a, String b, String c) {
            results.add("success " + a + " " + b + " " + c);
        }

        @Override
        public void onPayFailed(String a, String b, String c) {
            results.add("failed " + a + " " + b + " " + c);
        }

        @Override
        public void onPayCancel(String a, String b, String c) {
            results.add("cancel " + a + " " + b + " " + c);
        }
    };

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        order = new QGOrderInfo();
        order.setOrderSubject("60 gems");
        order.setProductOrderId("A100");
        order.setGoodsId("com.jalmetix.orpe003");
        order.setAmount(0.99);
        role = new QGRoleInfo();
        role.setRoleId("r1");
        role.setRoleName("Hero");
    }

    @After
    public void tearDown() {
        SdkServices.Holder.INSTANCE.loginResponse = null;
        QuickGameSDKImpl.payWays.clear();
    }

    /** Logs in, pays, and opens the chooser the pay started. */
    private HWPayWayActivity openChooser() {
        SdkServices.Holder.INSTANCE.loginResponse = LoginResponse.parse("{\"authToken\":\"t9\",\"userData\":{\"uid\":\"10009\",\"token\":\"t9\"}}");
        QuickGameManager.getInstance().pay(game, order, role, callback);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(HWPayWayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HWPayWayActivity.class, intent).setup().get();
    }

    @Test
    public void payFailsWhenNotLoggedIn() {
        QuickGameManager.getInstance().pay(game, order, role, callback);

        assertEquals("[failed 60 gems null not logged in]", results.toString());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void chooserCloseReportsCancelFive() {
        HWPayWayActivity chooser = openChooser();
        chooser.findViewById(IdRes.payWayClose).performClick();

        assertEquals("[cancel 60 gems null 5]", results.toString());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void chooserCancelGoesThroughCancelPayWay() {
        HWPayWayActivity chooser = openChooser();
        chooser.findViewById(IdRes.payWayCancel).performClick();

        assertEquals("[cancel 60 gems null 5]", results.toString());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void chooserConfirmStartsGooglePlayFromTheGame() {
        HWPayWayActivity chooser = openChooser();
        chooser.findViewById(IdRes.payWayStore).performClick();

        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals("com.torrora.android.sdk.activity.GooglePlayActivity", store.getComponent().getClassName());
        assertEquals("com.jalmetix.orpe003", ((QGOrderInfo) store.getSerializableExtra("orderInfo")).getGoodsId());
        assertTrue(chooser.isFinishing());
    }

    /** Web pay: the pay center with order, role and user; close reports a cancel with code 2. */
    @Test
    public void webPayLoadsPayCenterAndCloseCancels() {
        HWPayWayActivity chooser = openChooser();
        chooser.findViewById(IdRes.payWayWeb).performClick();
        HWPayActivity pay = Robolectric.buildActivity(HWPayActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();

        String url = shadowOf(pay.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PayUrls.PAY_CENTER_URL + "?"));
        assertTrue(url, url.contains("uid=10009") && url.contains("goodsId=com.jalmetix.orpe003") && url.contains("roleName=Hero"));
        pay.findViewById(IdRes.payClose).performClick();
        assertEquals("[cancel 60 gems null 2]", results.toString());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payTypeItemOpensWebPayWithItsType() {
        QuickGameSDKImpl.payWays.add(new String[]{"card", "Card", "10% off"});
        HWPayWayActivity chooser = openChooser();
        android.view.ViewGroup list = chooser.findViewById(IdRes.payWayList);
        list.getChildAt(0).performClick();
        HWPayActivity pay = Robolectric.buildActivity(HWPayActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();

        assertTrue(shadowOf(pay.webView).getLastLoadedUrl().contains("payType=card"));
    }

    @Test
    public void sslErrorOnPayPageAsksAndEachButtonDoesAsNamed() {
        HWPayWayActivity chooser = openChooser();
        chooser.findViewById(IdRes.payWayWeb).performClick();
        HWPayActivity pay = Robolectric.buildActivity(HWPayActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        final List<String> calls = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                calls.add("proceed");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };

        shadowOf(pay.webView).getWebViewClient().onReceivedSslError(pay.webView, handler, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(pay.webView).getWebViewClient().onReceivedSslError(pay.webView, handler, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[proceed, cancel]", calls.toString());
    }
}
