/*
 * Tests the third-party bind and unbind screen against a StandInServer. The session comes from the
 * SDK's own confirm-token request, so it matches what the server holds. Each test opens the
 * activity with a type and an openType extra and then follows its dialogs: a confirm dialog for
 * unbind, a loading dialog while the request runs on another thread, and a result dialog whose
 * dismissal finishes the screen. Assertions check the server's bind state, the SDK's cached bind
 * info and the activity result. tearDown restores the URLs and clears the session, the third-party
 * identity and the Facebook token, since all of these are static and would carry into later tests.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.FacebookResults;
import com.torrora.android.sdk.bind.resources.BindStringRes;
import com.torrora.android.sdk.login.LoginResponse;
import com.torrora.android.sdk.net.ServerActions;
import com.torrora.android.sdk.net.ServerApiClient;
import com.torrora.android.sdk.resources.SdkStrings;
import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;
import com.torrora.android.sdk.thirdlogin.ThirdPartySignIn;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BindThirdLoginActivityTest {
    /**
     * TYPES[i] is paired with others[i] in unbindOfTheLastLoginWayIsRefusedPerType, so both arrays
     * must stay in step.
     */
    private static final String[] TYPES = {"6", "8", "9", "10", "11", "14"};
    private StandInServer server;
    private String[] savedUrls;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The whole array is saved and replaced by a one-element array; tearDown puts the saved
        // one back.
        savedUrls = ServerApiClient.serverUrls;
        ServerApiClient.serverUrls = new String[]{server.url()};
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, QuickGameSdkService.class).setAction(QuickGameSdkService.ACTION_USER);
        // Only binds with the user action are answered with the service binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(app, QuickGameSdkService.class),
                Robolectric.buildService(QuickGameSdkService.class).create().get().onBind(service));
    }

    @After
    public void tearDown() {
        server.stop();
        ServerApiClient.serverUrls = savedUrls;
        SdkServices.Holder.INSTANCE.loginResponse = null;
        ThirdPartySignIn.clearIdentity();
        AccessToken.setCurrentAccessToken(null);
    }

    /** Opens uid's session at the stand-in (a token it issued, logged in by confirmToken). */
    private void logIn(String uid) throws Exception {
        // The real client posts to the server, so the login response carries the server's own
        // userData and bind info for uid.
        JSONObject reply = ServerApiClient.getInstance().postRequest(ServerActions.CONFIRM_TOKEN,
                Collections.singletonMap("token", server.state.issueToken(uid)));
        SdkServices.Holder.INSTANCE.loginResponse = LoginResponse.parse(reply.getJSONObject("data").toString());
    }

    /** The screen as the user center opens it. */
    private BindThirdLoginActivity open(String type, String openType) {
        // type is "bind", "unbind" or anything else; openType picks the login way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindThirdLoginActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("openType", openType);
        BindThirdLoginActivity activity = Robolectric.buildActivity(BindThirdLoginActivity.class, intent).setup().get();
        // Idling runs work posted during setup, such as showing the first dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        // String.valueOf turns a missing message into "null", so the equality check fails instead
        // of throwing.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void dismiss(AlertDialog dialog) {
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Needs a showing dialog with a positive button, such as the unbind confirmation.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the server's answer: the result dialog that follows the loading one. */
    private static AlertDialog awaitResult(BindThirdLoginActivity activity) throws InterruptedException {
        // Loops while the newest dialog is still the loading one or the loading dialog is still
        // showing. It runs at most 500 rounds of 10 ms, idling each time to deliver the worker
        // thread's posted result.
        for (int i = 0; i < 500 && (latest() == activity.loadingDialog || activity.loadingDialog.isShowing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If time ran out with the loading dialog still newest, the test fails here.
        assertNotSame(activity.loadingDialog, latest());
        return latest();
    }

    @Test
    public void bindSendsTheSignInAndTheStateFollows() throws Exception {
        String uid = server.state.addAccount("a@x.org", "secret1");
        logIn(uid);
        // Presets the signed-in identity so the bind sends open id "google-1", which the server
        // then maps to uid.
        ThirdPartySignIn.setIdentity("google-1", "access", "refresh", "Ann", "a@x.org");

        BindThirdLoginActivity activity = open("bind", "8");
        AlertDialog result = awaitResult(activity);

        assertEquals(activity.getString(BindStringRes.bindSuccess), message(result));
        assertTrue(server.state.isBound(uid, "8"));
        assertEquals(uid, server.state.openIds.get("google-1"));
        assertTrue(SdkServices.Holder.INSTANCE.getBindInfo().isBindGoogle());
        dismiss(result);
        // Dismissing the result dialog finishes the activity with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void unbindAfterConfirmSendsItAndTheStateFollows() throws Exception {
        String uid = server.state.addAccount("a@x.org", "secret1");
        // Facebook ("6") is bound first so there is something to remove; the email account is the
        // second way that lets it go.
        server.state.bind(uid, "6");
        logIn(uid);

        BindThirdLoginActivity activity = open("unbind", "6");
        // Unbind first asks for confirmation; confirm() presses its positive button.
        assertEquals(activity.getString(SdkStrings.unbindMessage), message(latest()));
        confirm();
        AlertDialog result = awaitResult(activity);

        assertFalse(server.state.isBound(uid, "6"));
        assertFalse(SdkServices.Holder.INSTANCE.getBindInfo().isBindFacebook());
        dismiss(result);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Each type: refused when it is the only way, sent when one more way is bound (email counts). */
    @Test
    public void unbindOfTheLastLoginWayIsRefusedPerType() throws Exception {
        // others[i] is the second way added for TYPES[i]: "13" adds an email login, and every
        // other value is bound as a type.
        String[] others = {"13", "6", "8", "9", "10", "11", "14"};
        for (int i = 0; i < TYPES.length; i++) {
            String type = TYPES[i];
            // Creates an account whose only login way is this type.
            String uid = server.state.thirdPartyUid("only-" + type, type);
            logIn(uid);
            BindThirdLoginActivity activity = open("unbind", type);
            confirm();
            // The type is passed as the assertion message, so a failure names the type. With one
            // way left, confirming shows the unbind message and the server keeps the bind.
            assertEquals(type, activity.getString(StringRes.unbindMessage), message(latest()));
            dismiss(latest());
            assertTrue(type, activity.isFinishing());
            assertTrue(type, server.state.isBound(uid, type));

            String other = others[i];
            if ("13".equals(other)) {
                // Email is attached to the existing uid by writing the password and uid maps
                // directly; addAccount would make a new account.
                server.state.passwords.put("b@x.org", "secret1");
                server.state.uids.put("b@x.org", uid);
            } else {
                server.state.bind(uid, other);
            }
            // Logs in again so the session holds the new bind before the screen reopens.
            logIn(uid);
            activity = open("unbind", type);
            confirm();
            awaitResult(activity);
            assertFalse(type, server.state.isBound(uid, type));
        }
    }

    @Test
    public void facebookSignInThroughTheCallbackManagerCancelAndBusy() throws Exception {
        // The Facebook SDK needs an app id and a client token before its sign-in can start.
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setClientToken("client-token");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        String uid = server.state.addAccount("a@x.org", "secret1");
        logIn(uid);

        BindThirdLoginActivity activity = open("bind", "6");
        ShadowActivity shadow = shadowOf(activity);
        // With openType "6", opening the screen starts FacebookActivity for a result.
        Intent facebook = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        // busy: the service coming back starts no second sign-in and closes the screen
        activity.connection.onServiceConnected(null, activity.binder);
        assertTrue(activity.isFinishing());
        assertNull(shadow.getNextStartedActivityForResult());

        BindThirdLoginActivity cancelled = open("bind", "6");
        // A cancelled Facebook result finishes the screen with nothing bound on the server.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertFalse(server.state.isBound(uid, "6"));

        // signed in: Facebook's result through the CallbackManager binds the Facebook user id
        BindThirdLoginActivity signedIn = open("bind", "6");
        facebook = shadowOf(signedIn).getNextStartedActivityForResult().intent;
        // "fb-user-1" is the user id the server should record as the open id.
        AccessToken token = new AccessToken("fb-token", "1234567890", "fb-user-1",
                Collections.singleton("public_profile"), null, null, null, null, null, null);
        shadowOf(signedIn).receiveResult(facebook, Activity.RESULT_OK, FacebookResults.tokenResult(facebook, token));
        awaitResult(signedIn);
        assertEquals(uid, server.state.openIds.get("fb-user-1"));
        assertTrue(SdkServices.Holder.INSTANCE.getBindInfo().isBindFacebook());
    }

    @Test
    public void nothingBoundShowsTheNoticeAndAnotherTypeCloses() throws Exception {
        // No account is created for "99999", so the session has no binds and unbind shows the
        // no-binding notice.
        logIn("99999");
        BindThirdLoginActivity activity = open("unbind", "8");
        assertEquals(activity.getString(SdkStrings.noBindingMessage), message(latest()));
        dismiss(latest());
        assertTrue(activity.isFinishing());

        // A type other than "bind" or "unbind" finishes the screen during setup.
        assertTrue(open("other", "8").isFinishing());
    }
}
