package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.FakePlayStore;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.billing.GooglePlayBilling;
import com.torrora.android.sdk.login.LoginResponse;
import com.torrora.android.sdk.net.ServerActions;
import com.torrora.android.sdk.net.ServerApiClient;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayActivityTest {
    private static final String SKU = "com.jalmetix.orpe003";
    private static final String OTHER_SKU = "com.jalmetix.orpe001";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final QuickGameManager.QGPaymentCallback callback = new QuickGameManager.QGPaymentCallback() {
        @Override
        public void onPaySuccess(String subject, String orderNo, String message) {
            results.add("success " + orderNo);
        }

        @Override
        public void onPayFailed(String subject, String orderNo, String message) {
            results.add("failed " + message);
        }

        @Override
        public void onPayCancel(String subject, String orderNo, String code) {
            results.add("cancel " + code);
        }
    };
    private StandInServer server;
    private ActivityController<GooglePlayActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ServerApiClient.serverUrls[0] = server.url();
        String uid = server.state.addAccount("player@example.com", "secret1");
        String token = server.state.issueToken(uid);
        SdkServices.Holder.INSTANCE.loginResponse = LoginResponse.parse(
                "{\"authToken\":\"" + token + "\",\"userData\":{\"uid\":\"" + uid + "\",\"token\":\"" + token + "\"}}");
        Intent service = new Intent(app, QuickGameSdkService.class).setAction(QuickGameSdkService.ACTION_PAYMENT);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, new ComponentName(app, QuickGameSdkService.class),
                Robolectric.buildService(QuickGameSdkService.class).create().get().onBind(service));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        GooglePlayBilling.paymentService = null;
        GooglePlayBilling.pendingPurchase = null;
        FakePlayStore.reset();
        SdkServices.Holder.INSTANCE.loginResponse = null;
        server.stop();
    }

    @Test
    public void buyCreatesOrderVerifiesConsumesAndReportsSuccess() {
        FakePlayStore.payNext(SKU);
        start();
        waitFor(() -> !results.isEmpty());
        String orderNo = GooglePlayActivity.getOrderInfo(controller.get()).getQkOrderNo();
        assertEquals("success " + orderNo, results.get(0));
        assertTrue(server.state.orders.get(orderNo).containsKey("purchaseToken"));
        assertTrue(FakePlayStore.owned().isEmpty());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void ownedPurchaseOfTheGoodsIsVerifiedAsHistoryThenConsumed() {
        FakePlayStore.own(SKU);
        saveOrder(serverOrder(SKU), SKU);
        start();
        waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("success"));
        assertTrue(FakePlayStore.owned().isEmpty());
    }

    @Test
    public void leftoverPurchaseIsVerifiedAndConsumedSilently() {
        FakePlayStore.own(OTHER_SKU);
        saveOrder(serverOrder(OTHER_SKU), OTHER_SKU);
        start();
        waitFor(() -> FakePlayStore.owned().isEmpty() && !results.isEmpty());
        // the goods asked for were not paid (the store's flow was cancelled); the leftover was settled without a report
        assertEquals("[cancel 1]", results.toString());
    }

    @Test
    public void setupFailureOffersRetryAndRetryRunsThePaymentAgain() {
        FakePlayStore.setupCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(results.isEmpty());
        FakePlayStore.setupCode = BillingClient.BillingResponseCode.OK;
        FakePlayStore.payNext(SKU);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("success"));
    }

    @Test
    public void orderFailedReportsPayFailed() {
        send(startUnbound(), 1, 2, "not logged in");
        assertEquals("[failed get orderId failed.]", results.toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void badOrderReplyReportsPayFailed() {
        send(startUnbound(), 1, 3, "<html>");
        assertEquals("[failed get orderId Exception.]", results.toString());
    }

    @Test
    public void verifyFailedKeepsTheErrorForTheDialogAndCloseReportsIt() {
        GooglePlayActivity activity = startUnbound();
        send(activity, 2, 2, "purchase not found");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("purchase not found", shadowOf(dialog).getMessage().toString());
        assertTrue(results.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed verify current google play order failed. purchase not found]", results.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyAlreadyAcknowledgedIsConsumed() {
        GooglePlayActivity activity = startUnbound();
        GooglePlayBilling.billingClient = BillingClient.newBuilder(activity).setListener(GooglePlayBilling.SdkHolder.INSTANCE).build();
        GooglePlayBilling.SdkHolder.INSTANCE.setPayCallback(new GooglePlaySetupCallback(activity));
        GooglePlayActivity.setHistoryPurchase(activity, FakePlayStore.own(SKU));
        send(activity, 3, 2, "purchase already verified, Ack=1");
        assertTrue(results.toString(), results.get(0).startsWith("success"));
        assertTrue(FakePlayStore.owned().isEmpty());
    }

    private GooglePlayActivity start() {
        QGOrderInfo order = new QGOrderInfo();
        order.setOrderSubject("60 gems");
        order.setProductOrderId("1_9001");
        order.setExtrasParams("1_9001|buy");
        order.setAmount(0.99);
        order.setGoodsId(SKU);
        order.setCallbackURL(server.url() + "/pay/callback");
        QGRoleInfo role = new QGRoleInfo();
        role.setRoleId("r1");
        role.setRoleLevel("10");
        role.setRoleName("Hero");
        role.setServerName("S1");
        role.setVipLevel("0");
        // the route: SDK pay opens the chooser, whose store button confirms the pay way
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        QuickGameSDKImpl.getInstance().pay(game, order, role, callback);
        assertEquals("com.torrora.android.sdk.activity.HWPayWayActivity", shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        QuickGameSDKImpl.getInstance().confirmPayWay(game, order, role);
        controller = Robolectric.buildActivity(GooglePlayActivity.class, shadowOf(game).getNextStartedActivity()).create();
        return controller.get();
    }

    // the pay service does not bind, so the screen waits for the messages a test sends
    private GooglePlayActivity startUnbound() {
        shadowOf(app).declareActionUnbindable(QuickGameSdkService.ACTION_PAYMENT);
        GooglePlayActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void send(GooglePlayActivity activity, int what, int arg1, String obj) {
        Message.obtain(activity.handler, what, arg1, 0, obj).sendToTarget();
        waitFor(() -> !results.isEmpty() || ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    private String serverOrder(String sku) {
        Map<String, String> params = SdkServices.sessionParams();
        params.put("goodsId", sku);
        return ServerApiClient.getInstance().postRequest(ServerActions.CREATE_ORDER, params).optJSONObject("data").optString("orderNo");
    }

    private void saveOrder(String orderNo, String sku) {
        app.getSharedPreferences("quickOrder", 0).edit().putString("quickNum", orderNo).putString("sku", sku).commit();
    }

    private void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out; results " + results, done.getAsBoolean());
    }
}
