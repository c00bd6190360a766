/*
 * Tests the Google Play pay screen under Robolectric, with FakePlayStore behind the billing client
 * and the order server from PayTestBase. Some tests start the screen from the pay chooser's intent
 * and let the whole flow run to a report. Others make the pay service unbindable and post single
 * messages to the screen's handler to reach one branch each. Every outcome reaches the game as one
 * line in results, whose text the tests compare. GooglePlayBilling and FakePlayStore keep static
 * state between tests, so tearDown clears it after each one.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.FakePlayStore;
import com.torrora.android.sdk.billing.GooglePlayBilling;
import com.torrora.android.sdk.service.QuickGameSdkService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayActivityTest extends PayTestBase {
    /**
     * SKU is the goods the main flow pays for; OTHER_SKU is an owned purchase for different goods,
     * left from an earlier pay.
     */
    private static final String SKU = "com.jalmetix.orpe003";
    private static final String OTHER_SKU = "com.jalmetix.orpe001";

    /**
     * Set by start; tearDown destroys it so no screen outlives its test.
     */
    private ActivityController<GooglePlayActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        // These statics are shared by every screen in the process, so clearing them keeps one
        // test's billing service or pending purchase out of the next.
        GooglePlayBilling.paymentService = null;
        GooglePlayBilling.pendingPurchase = null;
        FakePlayStore.reset();
    }

    @Test
    public void buyCreatesOrderVerifiesConsumesAndReportsSuccess() {
        // payNext makes the next purchase flow for SKU succeed, so the screen creates an order,
        // verifies the token with the server, consumes the purchase and finishes.
        FakePlayStore.payNext(SKU);
        start();
        waitFor(() -> !results.isEmpty());
        String orderNo = order.getQkOrderNo();
        // The report reads status, amount and goods, the order number from the server, then the
        // message.
        assertEquals("[success 60 gems " + orderNo + " pay success]", results.toString());
        // The purchase token reached the server's order record, which shows verification sent it.
        assertTrue(server.state.orders.get(orderNo).containsKey("purchaseToken"));
        assertTrue(FakePlayStore.owned().isEmpty());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void ownedPurchaseOfTheGoodsIsVerifiedAsHistoryThenConsumed() {
        // SKU is already owned and its order is saved the way the pay screen saves it, so the
        // screen must verify it as history and consume it instead of buying again.
        FakePlayStore.own(SKU);
        saveOrder(SKU);
        start();
        waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("success"));
        assertTrue(FakePlayStore.owned().isEmpty());
    }

    @Test
    public void leftoverPurchaseIsVerifiedAndConsumedSilently() {
        FakePlayStore.own(OTHER_SKU);
        saveOrder(OTHER_SKU);
        start();
        // Both conditions are awaited because the leftover's consume and the report for the
        // asked-for goods arrive separately.
        waitFor(() -> FakePlayStore.owned().isEmpty() && !results.isEmpty());
        // the goods asked for were not paid (the store's flow was cancelled); the leftover was settled without a report
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("cancel") && results.get(0).endsWith(" 1"));
    }

    @Test
    public void setupFailureOffersRetryAndRetryRunsThePaymentAgain() {
        // A failing setup code makes the billing client's connection fail, so the screen shows a
        // retry dialog instead of reporting.
        FakePlayStore.setupCode = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(results.isEmpty());
        // Setup is restored and a purchase queued before retry is clicked, so the second attempt
        // runs the full flow.
        FakePlayStore.setupCode = BillingClient.BillingResponseCode.OK;
        FakePlayStore.payNext(SKU);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("success"));
    }

    @Test
    public void orderFailedReportsPayFailed() {
        // The order number is null because no order was created; this branch reports at once and
        // opens no dialog.
        send(startUnbound(), 1, 2, "not logged in");
        assertEquals("[failed 60 gems null get orderId failed.]", results.toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void badOrderReplyReportsPayFailed() {
        send(startUnbound(), 1, 3, "<html>");
        assertEquals("[failed 60 gems null get orderId Exception.]", results.toString());
    }

    @Test
    public void verifyFailedKeepsTheErrorForTheDialogAndCloseReportsIt() {
        GooglePlayActivity activity = startUnbound();
        // A failed verify shows the server's text in a dialog and holds the report until the
        // dialog is closed.
        send(activity, 2, 2, "purchase not found");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("purchase not found", shadowOf(dialog).getMessage().toString());
        assertTrue(results.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets work posted by the close run before results is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed 60 gems null verify current google play order failed. purchase not found]", results.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyAlreadyAcknowledgedIsConsumed() {
        GooglePlayActivity activity = startUnbound();
        // The history branch consumes through GooglePlayBilling's static client and callback,
        // which this unbound screen never set up, so the test builds both here.
        GooglePlayBilling.billingClient = BillingClient.newBuilder(activity).setListener(GooglePlayBilling.SdkHolder.INSTANCE).build();
        GooglePlayBilling.SdkHolder.INSTANCE.setPayCallback(new GooglePlaySetupCallback(activity));
        // The screen gets the owned purchase that the history message then confirms as already
        // acknowledged.
        GooglePlayActivity.setHistoryPurchase(activity, FakePlayStore.own(SKU));
        send(activity, 3, 2, "purchase already verified, Ack=1");
        assertTrue(results.toString(), results.get(0).startsWith("success"));
        assertTrue(FakePlayStore.owned().isEmpty());
    }

    /** The route: SDK pay opens the chooser, whose store button confirms the pay way. */
    private GooglePlayActivity start() {
        // Only create runs, with the chooser's intent from payInStore; start and resume are not
        // called.
        controller = Robolectric.buildActivity(GooglePlayActivity.class, payInStore()).create();
        return controller.get();
    }

    // the pay service does not bind, so the screen waits for the messages a test sends
    private GooglePlayActivity startUnbound() {
        // Binding for ACTION_PAYMENT fails, so no real order request goes out and the handler gets
        // only the messages the test posts.
        shadowOf(app).declareActionUnbindable(QuickGameSdkService.ACTION_PAYMENT);
        GooglePlayActivity activity = start();
        // Idling lets the work posted during create settle before the test posts its first
        // message.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void send(GooglePlayActivity activity, int what, int arg1, String obj) {
        // The fields are what, arg1, arg2 (always 0 here) and obj; sendToTarget queues the message
        // on the handler's looper, and waitFor then runs until a report or a dialog appears.
        Message.obtain(activity.handler, what, arg1, 0, obj).sendToTarget();
        waitFor(() -> !results.isEmpty() || ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    /** An order of this user on the server for sku, saved as the pay screen saves its order. */
    private void saveOrder(String sku) {
        // The server creates the order; its number and sku go into the quickOrder preferences
        // under quickNum and sku, where the screen reads its last order.
        String orderNo = server.state.createOrder(Map.of("uid", uid, "goodsId", sku));
        app.getSharedPreferences("quickOrder", 0).edit().putString("quickNum", orderNo).putString("sku", sku).commit();
    }
}
