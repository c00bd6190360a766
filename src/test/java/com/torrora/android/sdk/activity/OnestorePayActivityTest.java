/*
 * Tests ONE store pay, from the pay chooser's confirm intent through purchase, server verification
 * and the report to the game. setKey runs before each test, writes the ONE store key and app id
 * into the manifest meta-data and re-initializes the SDK, so payInStore routes to
 * OnestorePayActivity. PurchaseClient.payNext makes the next purchase succeed; without it the
 * purchase flow ends with the cancel error in CANCELLED. handle builds a fresh unbound screen for
 * each message, so one handler branch is checked per call.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.onestore.iap.api.PurchaseClient;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.service.QuickGameSdkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ONE store purchase from confirmPayWay, against the ONE store stand-in and the stand-in pay server. */
@RunWith(RobolectricTestRunner.class)
public class OnestorePayActivityTest extends PayTestBase {
    /**
     * The text the screen reports when the store's purchase flow ends with the user-cancel error,
     * code 1.
     */
    private static final String CANCELLED = "launchPurchaseFlowAsync onError, IapResult{code=1, description=User canceled}";

    /** A ONE store build: its key and app id in the manifest's meta-data, read by the SDK's init. */
    @Before
    public void setKey() {
        // The package's meta-data Bundle is editable here, and init reads the key and app id from
        // it.
        android.os.Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("ONESTORE_PUBLIC_KEY", "onestore-key");
        meta.putString("ONESTORE_APP_ID", "onestore-app");
        QuickGameSDKImpl.getInstance().init(game, "1001", new com.torrora.android.sdk.QuickGameManager.SDKCallback() {
            public void onInitFinished(boolean success) {
            }

            public void onLoginFinished(com.torrora.android.sdk.bean.QGUserData userData, com.torrora.android.sdk.model.QGUserHolder holder) {
            }

            public void onLogout() {
            }
        });
        // init copied the app id into the static OnestoreAppId.
        assertEquals("onestore-app", QuickGameSDKImpl.OnestoreAppId);
    }

    /** Starts the ONE store pay as the chooser's confirm does, and waits for what reaches the game. */
    private OnestorePayActivity startFromConfirm() {
        Intent intent = payInStore();
        // The meta-data makes the chooser pick the ONE store screen.
        assertEquals(OnestorePayActivity.class.getName(), intent.getComponent().getClassName());
        OnestorePayActivity activity = Robolectric.buildActivity(OnestorePayActivity.class, intent).setup().get();
        waitFor(() -> !results.isEmpty());
        return activity;
    }

    @Test
    public void paidPurchaseIsVerifiedAndSucceeds() {
        PurchaseClient.payNext();
        OnestorePayActivity activity = startFromConfirm();

        // QG1 is the order number the server issued for this test's order; delivered is the
        // server's verify message.
        assertEquals("[success 60 gems QG1 delivered]", results.toString());
        assertNotNull(server.state.orders.get("QG1").get("purchaseToken"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidStoreFailsThePay() {
        OnestorePayActivity activity = startFromConfirm();

        assertEquals("[failed 60 gems QG1 " + CANCELLED + "]", results.toString());
        assertTrue(activity.isFinishing());
    }

    /** One handler message on a fresh screen whose pay service is not bound; what reached the game. */
    private String handle(int what, int arg1, Object obj) {
        // Cleared so each call returns only its own report.
        results.clear();
        shadowOf(app).declareActionUnbindable(QuickGameSdkService.ACTION_PAYMENT);
        Intent intent = new Intent(app, OnestorePayActivity.class).putExtra("orderInfo", order).putExtra("roleInfo", role);
        OnestorePayActivity activity = Robolectric.buildActivity(OnestorePayActivity.class, intent).setup().get();
        // Branches that call the store need a purchase client, so the fresh screen gets one with
        // the test key.
        OnestorePayActivity.setPurchaseClient(activity, new PurchaseClient(activity, "onestore-key"));
        // handleMessage is called directly, synchronously; idling then runs whatever it posted.
        activity.handler.handleMessage(Message.obtain(activity.handler, what, arg1, 0, obj));
        shadowOf(Looper.getMainLooper()).idle();
        return results.toString();
    }

    @Test
    public void handlerBranches() {
        pay();
        assertEquals("[failed 60 gems null get orderId failed.]", handle(1, 2, "down"));
        assertEquals("[failed 60 gems null get orderId Exception.]", handle(1, 3, "{}"));
        assertEquals("[failed 60 gems null verify current onestore order failed. down]", handle(2, 2, "down"));
        // For this message obj is parsed as JSON: result true reports success and false reports
        // failure, each with error.message as the text, and a reply with no error object gives the
        // Exception report.
        assertEquals("[success 60 gems null ok]", handle(2, 3, "{\"result\":true,\"error\":{\"message\":\"ok\"}}"));
        assertEquals("[failed 60 gems null no]", handle(2, 3, "{\"result\":false,\"error\":{\"message\":\"no\"}}"));
        assertEquals("[failed 60 gems null verify current onestore Exception.]", handle(2, 3, "{\"result\":true}"));
        // The history message reports its own failure text when verification fails.
        assertEquals("[failed 60 gems null verify history onestore order failed. down]", handle(3, 2, "down"));
        // history verified: a new purchase flow starts, which the unpaid store cancels
        assertEquals("[failed 60 gems null " + CANCELLED + "]", handle(3, 3, "{}"));
    }
}
