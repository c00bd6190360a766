/*
 * Tests the login screen's pages and flows, each opened through QuickGameManager.login by
 * LoginTestBase.open against the test server. The tests drive views by id and wait on
 * activeFragment until the expected page shows. They then check what the SDK stored in
 * SdkServices.Holder.INSTANCE and what the game callback added to results. Each result line is the
 * state code, followed by uid and token when there is user data. The flows are email, guest, SMS
 * code and Facebook login, the saved-token page, the agreement pages, back-press cancel and
 * download progress messages.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.FacebookResults;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.account.ui.LoginFormController;
import com.torrora.android.sdk.fragment.login.FirstLoginFragment;
import com.torrora.android.sdk.fragment.login.LinkPageFragment;
import com.torrora.android.sdk.login.AccountManager;
import com.torrora.android.sdk.resources.LoginRes;
import com.torrora.android.sdk.service.SdkServices;
import com.torrora.android.sdk.ui.pages.LoginResultPage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The login screen's jobs, each from QuickGameManager.login. */
@RunWith(RobolectricTestRunner.class)
public class HWLoginActivityTest extends LoginTestBase {
    @Test
    public void emailLoginReachesTheGameWithTheIssuedUidAndToken() throws Exception {
        HWLoginActivity a = open();
        // With no saved account, the screen opens on the login form.
        assertTrue(a.activeFragment instanceof LoginFormController);
        type(a, EMAIL, PASSWORD);
        click(a, LoginRes.loginSubmit);
        waitFor(a, LoginResultPage.class);
        String uid = SdkServices.Holder.INSTANCE.getUserData().getUid();
        String token = SdkServices.Holder.INSTANCE.getUserData().getToken();
        // isIssued confirms the server handed out this uid and token pair, so the client kept what
        // the server issued.
        assertTrue(server.state.isIssued(uid, token));
        // A successful email login saves the email as the first account in AccountManager's
        // summary.
        assertEquals(EMAIL, AccountManager.getInstance(a).getAccountSummary().getFirstAccount());
        click(a, LoginRes.successEnter);
        // Enter reports state code 1 with uid and token, starts the account center and finishes
        // the screen.
        assertEquals(Collections.singletonList("1 " + uid + " " + token), results);
        assertEquals("com.torrora.android.sdk.activity.HWAccountCenterActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        HWLoginActivity a = open();
        type(a, EMAIL, "wrong12");
        click(a, LoginRes.loginSubmit);
        // The toast text comes from the server's error reply, and loginResponse stays null, so no
        // session is kept.
        waitForToast("Wrong account or password");
        assertTrue(a.activeFragment instanceof LoginFormController);
        assertEquals(null, SdkServices.Holder.INSTANCE.loginResponse);
    }

    @Test
    public void guestLoginNeedsNoInput() throws Exception {
        HWLoginActivity a = open();
        click(a, LoginRes.resetAccount);
        waitFor(a, LoginResultPage.class);
        assertTrue(SdkServices.Holder.INSTANCE.getUserData().isGuest());
    }

    @Test
    public void smsCodeOpensTheFollowUpPageWithItsOrderNumber() throws Exception {
        HWLoginActivity a = open();
        ((EditText) a.findViewById(LoginRes.phoneEdit)).setText("5551234567");
        click(a, LoginRes.sendSms);
        // The code request runs off the main thread, so the loop polls up to 250 times, 20 ms
        // apart (about 5 s), idling the main looper until a dialog appears.
        for (int i = 0; i < 250 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FirstLoginFragment page = (FirstLoginFragment) a.activeFragment;
        // The follow-up page holds the order number the server returned for the code request; only
        // its length is checked.
        assertEquals(12, page.orderNo.length());
    }

    @Test
    public void agreementPolicyAndLinkPages() {
        HWLoginActivity a = open();
        click(a, LoginRes.agreementLink);
        // The agreement link opens a dialog with the agreement text and also sets the screen
        // title.
        assertEquals(a.getString(LoginRes.agreementText),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(LoginRes.agreeText)).getText().toString());
        assertEquals(a.getString(com.torrora.android.sdk.resources.StringRes.agreementTitle),
                ((TextView) a.findViewById(LoginRes.loginTitle)).getText().toString());
        click(a, LoginRes.policyLink);
        assertEquals(a.getString(LoginRes.policyText),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(LoginRes.agreeText)).getText().toString());
        View link = a.findViewById(LoginRes.secondLink);
        // This link reacts to touch events rather than performClick, so a down and up pair at
        // (0,0) is sent, then idling runs the posted page change.
        link.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        link.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.activeFragment instanceof LinkPageFragment);
    }

    @Test
    public void facebookLoginComesInThroughTheCallbackManager() throws Exception {
        HWLoginActivity a = open();
        click(a, LoginRes.facebookLogin);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The token is wrapped by FacebookResults.tokenResult into the result intent that the
        // login's callback manager reads on RESULT_OK.
        AccessToken token = new AccessToken("fb-token-1", "100000000000001", "fb-user-7",
                Collections.singletonList("public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, FacebookResults.tokenResult(started.intent, token));
        waitFor(a, LoginResultPage.class);
        assertNotNull(SdkServices.Holder.INSTANCE.getUserData().getUid());
    }

    @Test
    public void autoLoginPageConfirmsTheSavedTokenOrLeaves() throws Exception {
        HWLoginActivity first = open();
        type(first, EMAIL, PASSWORD);
        click(first, LoginRes.loginSubmit);
        waitFor(first, LoginResultPage.class);
        // The in-memory session is cleared but the saved token stays, so the next open shows the
        // auto-login page.
        SdkServices.Holder.INSTANCE.loginResponse = null;

        HWLoginActivity a = open();
        assertTrue(a.activeFragment instanceof com.torrora.android.sdk.fragment.login.LoginFragment);
        // Enter asks for confirmation first; positive logs in with the saved token.
        click(a, LoginRes.autoLoginEnter);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a, LoginResultPage.class);

        HWLoginActivity b = open();
        // Retry leaves the saved account and returns to the login form.
        click(b, LoginRes.autoLoginRetry);
        assertTrue(b.activeFragment instanceof LoginFormController);
    }

    @Test
    public void leavingReportsACancelAndStayingShowsTheForm() {
        HWLoginActivity a = open();
        // Back asks first: negative stays and shows the form, positive finishes the screen.
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertTrue(a.activeFragment instanceof LoginFormController);
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // results is checked after destroy, when the single cancel code 3 has reached the game.
        controller.destroy();
        assertEquals(Collections.singletonList("3"), results);
    }

    @Test
    public void downloadProgressAndErrorReturnToTheForm() {
        HWLoginActivity a = open();
        // This overload sets obj, so message 30 carries 100 and sets the dialog's max; message 31
        // carries 40 in arg1 and sets the progress.
        a.messageHandler.sendMessage(Message.obtain(null, 30, 100));
        a.messageHandler.sendMessage(Message.obtain(null, 31, 40, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The presenter is cast to LoginViewImpl only to read its progress dialog.
        com.torrora.android.sdk.presenter.LoginViewImpl view = (com.torrora.android.sdk.presenter.LoginViewImpl) a.presenter;
        assertEquals(40, view.progressDialog.getProgress());
        assertEquals(100, view.progressDialog.getMax());
        // Message 33 shows the common error toast and returns to the login form.
        a.messageHandler.sendMessage(Message.obtain(null, 33, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(com.torrora.android.sdk.common.res.CommonStrings.errorMessage), ShadowToast.getTextOfLatestToast());
        assertTrue(a.activeFragment instanceof LoginFormController);
    }
}
