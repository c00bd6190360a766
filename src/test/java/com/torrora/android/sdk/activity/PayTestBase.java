/*
 * Before each test, startPay starts a StandInServer and points the first API address at it. It
 * then creates an account and token there, parses a login reply into the SDK's holder, and
 * registers QuickGameSdkService's binder for the payment Intent. stopPay undoes the static SDK
 * state and stops the server. pay() and payInStore() drive the SDK and hand back the Intent it
 * started from the game activity, consuming it from the shadow's queue. waitFor lets tests wait on
 * replies that arrive through the main looper, and sslAnswers answers SSL error dialogs.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * A logged-in session on the stand-in server, the pay service bound as on a device, a game activity, an order and a
 * role; what reaches the game's payment callback is kept in results as "kind subject orderNo text".
 */
public abstract class PayTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write, so printing or comparing the list in an assert cannot throw
     * ConcurrentModificationException if a callback adds a line at the same moment.
     */
    final List<String> results = new CopyOnWriteArrayList<>();
    StandInServer server;
    String uid;
    Activity game;
    QGOrderInfo order;
    QGRoleInfo role;

    /**
     * Each method writes its kind word and then its three arguments in order, so a null argument
     * prints as "null", as in "cancel 60 gems null 5".
     */
    final QuickGameManager.QGPaymentCallback callback = new QuickGameManager.QGPaymentCallback() {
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
    public void startPay() throws Exception {
        server = StandInServer.start();
        // Only slot 0 of the static serverUrls array is overwritten with the local server's
        // address.
        ServerApiClient.serverUrls[0] = server.url();
        uid = server.state.addAccount("player@example.com", "secret1");
        String token = server.state.issueToken(uid);
        // The JSON has the shape of a login reply, so the SDK sees a logged-in user without a
        // login request. The one token serves as both authToken and userData.token.
        SdkServices.Holder.INSTANCE.loginResponse = LoginResponse.parse(
                "{\"authToken\":\"" + token + "\",\"userData\":{\"uid\":\"" + uid + "\",\"token\":\"" + token + "\"}}");
        Intent service = new Intent(app, QuickGameSdkService.class).setAction(QuickGameSdkService.ACTION_PAYMENT);
        // Registers, for a bindService call with this Intent, the component and the binder that
        // Robolectric hands to the caller's ServiceConnection. The binder comes from a service
        // that was only created.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, new ComponentName(app, QuickGameSdkService.class),
                Robolectric.buildService(QuickGameSdkService.class).create().get().onBind(service));
        // A bare Activity plays the game, so whatever the SDK starts from it can be read back with
        // shadowOf(game).getNextStartedActivity().
        game = Robolectric.buildActivity(Activity.class).setup().get();
        order = new QGOrderInfo();
        order.setOrderSubject("60 gems");
        order.setProductOrderId("1_9001");
        order.setExtrasParams("1_9001|buy");
        order.setAmount(0.99);
        order.setGoodsId("com.jalmetix.orpe003");
        // The callback URL points at the local server, so a request the SDK makes to it is
        // answered there.
        order.setCallbackURL(server.url() + "/pay/callback");
        role = new QGRoleInfo();
        role.setRoleId("r1");
        role.setRoleName("Hero");
    }

    @After
    public void stopPay() {
        // Resets the static SDK fields a test may have set (login, OneStore key and app id, pay
        // ways) so that tests don't see each other's values.
        SdkServices.Holder.INSTANCE.loginResponse = null;
        QuickGameSDKImpl.OneStorePublicKey = "";
        QuickGameSDKImpl.OnestoreAppId = "";
        QuickGameSDKImpl.payWays.clear();
        server.stop();
    }

    /** The SDK's pay opens the chooser; returns the Intent that opens it. */
    Intent pay() {
        // pay must start the chooser at once from the game activity. Reading it pops it from the
        // shadow's queue, so a later getNextStartedActivity call on game sees only what was
        // started after it.
        QuickGameManager.getInstance().pay(game, order, role, callback);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(HWPayWayActivity.class.getName(), chooser.getComponent().getClassName());
        return chooser;
    }

    /** The SDK's pay, then the store pay the chooser's confirm hands on to; returns the Intent that opens it. */
    Intent payInStore() {
        pay();
        // confirmPayWay is called on the SDK directly instead of by clicking in a chooser, so no
        // chooser activity is built. The Intent returned is the next one started from the game.
        QuickGameSDKImpl.getInstance().confirmPayWay(game, order, role);
        return shadowOf(game).getNextStartedActivity();
    }

    /** Idles the main looper until done (up to 5 s), for replies from the worker thread. */
    void waitFor(BooleanSupplier done) {
        // 100 rounds of an idle and a 50 ms sleep make the roughly 5 seconds. done is checked
        // before each round, so the loop ends as soon as it holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // done is checked once more after the loop, so a result that lands during the last sleep
        // still passes. On a timeout the message shows the lines gathered so far.
        assertTrue("timed out; results " + results, done.getAsBoolean());
    }

    /** Two SSL errors on the page: the first answered with the dialog's positive button, the second with its negative. */
    static String sslAnswers(WebView webView) {
        final List<String> calls = new ArrayList<>();
        // The handler only logs which of its two methods a dialog button triggered.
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
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, null);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            // An AlertDialog delivers a button's click through a Handler message, so the main
            // looper is idled to let proceed or cancel run before the next error opens a new
            // dialog.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls.toString();
    }
}
