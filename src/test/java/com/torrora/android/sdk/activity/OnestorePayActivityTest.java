package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.onestore.iap.api.PurchaseClient;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.login.LoginResponse;
import com.torrora.android.sdk.net.ServerApiClient;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** ONE store purchase from confirmPayWay, against the ONE store stand-in and the stand-in pay server. */
@RunWith(RobolectricTestRunner.class)
public class OnestorePayActivityTest {
    private final List<String> results = new ArrayList<>();
    private StandInServer server;
    private String savedUrl;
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
    public void setUp() throws Exception {
        server = StandInServer.start();
        savedUrl = ServerApiClient.serverUrls[0];
        ServerApiClient.serverUrls[0] = server.url();
        String uid = server.state.addAccount("buyer@example.com", "secret1");
        String token = server.state.issueToken(uid);
        SdkServices.Holder.INSTANCE.loginResponse = LoginResponse.parse("{\"authToken\":\"" + token + "\",\"userData\":{\"uid\":\"" + uid + "\",\"token\":\"" + token + "\"}}");
        QuickGameSDKImpl.OneStorePublicKey = "onestore-key";
        game = Robolectric.buildActivity(Activity.class).setup().get();
        order = new QGOrderInfo();
        order.setOrderSubject("60 gems");
        order.setGoodsId("com.jalmetix.orpe003");
        order.setAmount(0.99);
        role = new QGRoleInfo();
        role.setRoleId("r1");
        QuickGameManager.getInstance().pay(game, order, role, callback);
        shadowOf(game).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        server.stop();
        ServerApiClient.serverUrls[0] = savedUrl;
        SdkServices.Holder.INSTANCE.loginResponse = null;
        QuickGameSDKImpl.OneStorePublicKey = "";
        PurchaseClient.owned.clear();
    }

    /** Starts the ONE store pay as the chooser's confirm does, with the pay service bound. */
    private OnestorePayActivity startFromConfirm() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, QuickGameSdkService.class).setAction(QuickGameSdkService.ACTION_PAYMENT),
                new ComponentName(app, QuickGameSdkService.class), new SdkServices.GooglePlayBillingBinder());
        QuickGameSDKImpl.getInstance().confirmPayWay(game, order, role);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(OnestorePayActivity.class.getName(), intent.getComponent().getClassName());
        OnestorePayActivity activity = Robolectric.buildActivity(OnestorePayActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void paidPurchaseIsVerifiedAndSucceeds() throws Exception {
        PurchaseClient.payNext();
        OnestorePayActivity activity = startFromConfirm();

        assertEquals("[success 60 gems QG1 delivered]", results.toString());
        assertNotNull(server.state.orders.get("QG1").get("purchaseToken"));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void unpaidStoreFailsThePay() throws Exception {
        OnestorePayActivity activity = startFromConfirm();

        assertEquals("[failed 60 gems QG1 launchPurchaseFlowAsync onError, IapResult{code=1, description=User canceled}]", results.toString());
        assertEquals(true, activity.isFinishing());
    }

    /** One handler message on a fresh screen whose pay service is not bound; what reached the game. */
    private String handle(int what, int arg1, Object obj) {
        results.clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable(QuickGameSdkService.ACTION_PAYMENT);
        Intent intent = new Intent(app, OnestorePayActivity.class).putExtra("orderInfo", order).putExtra("roleInfo", role);
        OnestorePayActivity activity = Robolectric.buildActivity(OnestorePayActivity.class, intent).setup().get();
        OnestorePayActivity.setPurchaseClient(activity, new PurchaseClient(activity, "onestore-key"));
        activity.handler.handleMessage(Message.obtain(activity.handler, what, arg1, 0, obj));
        shadowOf(Looper.getMainLooper()).idle();
        return results.toString();
    }

    @Test
    public void handlerBranches() {
        assertEquals("[failed 60 gems null get orderId failed.]", handle(1, 2, "down"));
        assertEquals("[failed 60 gems null get orderId Exception.]", handle(1, 3, "{}"));
        assertEquals("[failed 60 gems null verify current onestore order failed. down]", handle(2, 2, "down"));
        assertEquals("[success 60 gems null ok]", handle(2, 3, "{\"result\":true,\"error\":{\"message\":\"ok\"}}"));
        assertEquals("[failed 60 gems null no]", handle(2, 3, "{\"result\":false,\"error\":{\"message\":\"no\"}}"));
        assertEquals("[failed 60 gems null verify current onestore Exception.]", handle(2, 3, "{\"result\":true}"));
        assertEquals("[failed 60 gems null verify history onestore order failed. down]", handle(3, 2, "down"));
        // history verified: a new purchase flow starts, which the unpaid store cancels
        assertEquals("[failed 60 gems null launchPurchaseFlowAsync onError, IapResult{code=1, description=User canceled}]", handle(3, 3, "{}"));
        // order created: its number is kept, and the store client connects and goes on to the flow
        assertEquals("[failed 60 gems null launchPurchaseFlowAsync onError, IapResult{code=1, description=User canceled}]",
                handle(1, 3, "{\"data\":{\"orderNo\":\"QG7\"}}"));
        assertEquals("QG7", OnestorePayActivity.orderNo);
    }
}
