/*
 * Tests the Facebook gift screen against a StandInServer seeded with one account and token. Its
 * tabs are used here as 0 for like rewards, 1 for sharing and 2 for invite rewards. open sets the
 * SDK login response, registers the SDK service for the share action and builds the activity. The
 * screen then fetches the share state through that service, and tests wait for shareContent to
 * fill. A Facebook dialog is answered by handing back its started intent with a protocol result;
 * like has no started intent and is answered by calling onActivityResult directly. Outcomes are
 * checked through toasts, list rows and the server's state, read back with post.
 */
package com.torrora.android.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookSdk;
import com.facebook.internal.AppCall;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.NativeProtocol;
import com.torrora.android.sdk.facebook.ui.view.ChoiceBar;
import com.torrora.android.sdk.login.LoginResponse;
import com.torrora.android.sdk.net.ServerActions;
import com.torrora.android.sdk.net.ServerApiClient;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareActivityTest {
    private StandInServer server;
    private String uid;
    private String token;
    private ActivityController<FacebookShareActivity> controller;
    private FacebookShareActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Writes slot 0 of the static URL array, so requests built from that slot reach this
        // server.
        ServerApiClient.serverUrls[0] = server.url();
        // The account and token exist before every test; open decides whether the session uses
        // this token or another.
        uid = server.state.addAccount("gift@example.com", "secret1");
        token = server.state.issueToken(uid);
        // a device grants INTERNET at install; the Facebook dialogs check it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // The app id must be set before sdkInitialize.
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs only when a test built the screen, taking it through the rest of its lifecycle
            // before the next test.
            controller.pause().stop().destroy();
        }
        AccessToken.setCurrentAccessToken(null);
        SdkServices.Holder.INSTANCE.loginResponse = null;
        server.stop();
    }

    /** Logs the session in with sessionToken, binds the SDK service and opens the screen. */
    private void open(String sessionToken) throws Exception {
        // Only authToken, uid and token are set; the session has no bindInfo.
        SdkServices.Holder.INSTANCE.loginResponse = LoginResponse.parse(new JSONObject().put("authToken", sessionToken)
                .put("userData", new JSONObject().put("uid", uid).put("token", sessionToken)).toString());
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), QuickGameSdkService.class)
                .setAction(QuickGameSdkService.ACTION_SHARE);
        // Binds with the share action get a freshly created service's binder. start() alone skips
        // this registration, so the screen finds no service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), QuickGameSdkService.class),
                Robolectric.buildService(QuickGameSdkService.class).create().get().onBind(bind));
        start();
    }

    private void start() {
        // setup runs create, start and resume, so the first share-state request is already under
        // way when this returns.
        controller = Robolectric.buildActivity(FacebookShareActivity.class).setup();
        activity = controller.get();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs up to 200 rounds of 50 ms. Unlike AccountTestBase.waitFor, it asserts the condition
        // at the end, so a timeout fails here.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private ListView list(int tab, int id) {
        return activity.tabItems[tab].findViewById(id);
    }

    private int rows(int tab, int id) {
        return list(tab, id).getAdapter().getCount();
    }

    private View inviteRow(int position) {
        ListView invites = list(2, IdRes.inviteGiftList);
        // Asks the adapter for a new row view at the given position, not for a child of the list.
        return invites.getAdapter().getView(position, null, invites);
    }

    /** Opens the screen for the logged-in user and waits for the share state to fill it. */
    private void openWithState() throws Exception {
        open(token);
        // shareContent is set when the share-state reply arrives from the worker thread.
        waitFor(() -> activity.shareContent != null);
    }

    private void click(int tab, int id) {
        activity.tabItems[tab].findViewById(id).performClick();
    }

    /** Posts action for the user at the stand-in with the extra name/value pairs; answers the user's state. */
    private JSONObject post(String action, String... pairs) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        // Reads pairs two at a time and ignores an odd trailing value; ("count", "1") adds
        // count=1.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        // Gives null when the reply has no data object.
        return ServerApiClient.getInstance().postRequest(action, params).optJSONObject("data");
    }

    private JSONObject serverState() {
        return post(ServerActions.FB_SHARE_STATE);
    }

    /** Answers the Facebook dialog the screen opened last, as the Facebook SDK hands it back. */
    private void answerDialog(Bundle results, FacebookException error) {
        // Takes the last intent the screen started and returns it with RESULT_OK and a protocol
        // result carrying either results or error. The SDK maps that to success, cancel or
        // failure.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                NativeProtocol.createProtocolResultIntent(started.intent, results, error));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The like dialog opens nothing (the SDK's LikeDialog.show does nothing): its answer comes as one would. */
    private void answerLike(Bundle results, FacebookException error) {
        // Builds a pending AppCall under the like request code and writes its call id into the
        // request intent, so the result built from that intent refers to this call.
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Like.toRequestCode();
        AppCall call = new AppCall(requestCode);
        Intent request = new Intent();
        NativeProtocol.setupProtocolRequestIntent(request, call.getCallId().toString(), "like",
                NativeProtocol.getLatestKnownVersion(), new Bundle());
        call.setRequestIntent(request);
        call.setPending();
        // Called directly, because no activity was started for the like.
        activity.onActivityResult(requestCode, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(request, results, error));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapLikeRow() {
        ListView likes = list(0, IdRes.likeGiftList);
        // Builds row 0, the single like reward in the server's state, and clicks its action.
        likes.getAdapter().getView(0, null, likes).findViewById(IdRes.likeItemAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void loginFacebook() {
        // A current access token lets like go to its dialog without logging in first.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "1234567890", "fb-user",
                Arrays.asList("public_profile"), null, null, null, null, null, null));
    }

    @Test
    public void openQueriesShareStateAndFillsLists() throws Exception {
        openWithState();
        assertEquals("page-1", activity.shareContent.contentId);
        // The server's state yields one like reward and two invite rewards, and the like tab shows
        // first.
        assertEquals(1, rows(0, IdRes.likeGiftList));
        assertEquals(2, rows(2, IdRes.inviteGiftList));
        assertEquals(View.VISIBLE, activity.tabItems[0].getVisibility());
        assertEquals(View.VISIBLE, inviteRow(0).findViewById(IdRes.inviteItemActionLayout).getVisibility());
    }

    @Test
    public void noServiceShowsTimeoutToast() throws Exception {
        start();
        // With no service registered, the screen's request times out and shows this toast.
        waitFor(() -> "Request timed out".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.shareContent);
    }

    @Test
    public void refusedSessionLeavesListsEmpty() throws Exception {
        // The server never issued this token, so the service binds but the state request is
        // refused.
        open("unknown-token");
        waitFor(() -> activity.service != null);
        // A fixed half second gives any late reply time to arrive before the lists are checked
        // empty.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(0, IdRes.likeGiftList));
        assertEquals(0, rows(2, IdRes.inviteGiftList));
        assertEquals(null, activity.shareContent);
    }

    @Test
    public void tabSwitchShowsChosenContent() throws Exception {
        open(token);
        ChoiceBar bar = activity.findViewById(IdRes.giftChoiceBar);
        // The tab switch is checked without idling, so it takes effect within the click.
        bar.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, activity.tabItems[2].getVisibility());
        assertEquals(View.GONE, activity.tabItems[0].getVisibility());
        assertEquals(2, activity.currentTab);
        assertTrue(bar.getChildAt(2).isSelected());
        assertTrue(!bar.getChildAt(0).isSelected());
    }

    @Test
    public void shareSuccessIsReported() throws Exception {
        openWithState();
        click(1, IdRes.shareGiftShare);
        // An empty result bundle with no error counts as a post that was shared.
        answerDialog(new Bundle(), null);
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
        // The report to the server runs on another thread, so the test polls the server's shared
        // flag.
        waitFor(() -> serverState().getBoolean("shared"));
    }

    @Test
    public void shareCancelAndErrorToast() throws Exception {
        openWithState();
        click(1, IdRes.shareGiftShare);
        answerDialog(null, new FacebookOperationCanceledException());
        assertEquals("Share cancelled", ShadowToast.getTextOfLatestToast());
        // The toggle on the share tab also opens the share dialog.
        click(1, IdRes.shareGiftToggle);
        answerDialog(null, new FacebookException("no network"));
        assertEquals("Share failed", ShadowToast.getTextOfLatestToast());
        assertTrue(!serverState().getBoolean("shared"));
    }

    @Test
    public void inviteSuccessReportsRecipients() throws Exception {
        openWithState();
        click(2, IdRes.inviteGiftInvite);
        Bundle results = new Bundle();
        results.putString("request", "req-1");
        // Recipients arrive as indexed keys to[0], to[1]; here there are two of them.
        results.putString("to[0]", "friend-1");
        results.putString("to[1]", "friend-2");
        answerDialog(results, null);
        assertEquals("Invitation sent", ShadowToast.getTextOfLatestToast());
        // two friends reach the first reward: its claim button shows
        waitFor(() -> "invite-1".equals(activity.shareContent.requestId));
        assertEquals(View.VISIBLE, inviteRow(0).findViewById(IdRes.inviteItemAction).getVisibility());
    }

    @Test
    public void inviteCancelAndErrorToast() throws Exception {
        openWithState();
        click(2, IdRes.inviteGiftInvite);
        answerDialog(null, new FacebookOperationCanceledException());
        assertEquals("Invitation cancelled", ShadowToast.getTextOfLatestToast());
        click(2, IdRes.inviteGiftInvite);
        answerDialog(null, new FacebookException("no network"));
        assertEquals("Invitation failed", ShadowToast.getTextOfLatestToast());
        // Neither outcome counts an invite: the first reward's current count stays 0.
        assertEquals(0, serverState().getJSONArray("invite").getJSONObject(0).getInt("current"));
    }

    @Test
    public void requestClaimsReachedReward() throws Exception {
        // Reports one invite before opening, so the screen starts with reward "invite-1" ready to
        // claim.
        post(ServerActions.FB_INVITE, "count", "1");
        openWithState();
        assertEquals("invite-1", activity.shareContent.requestId);
        click(2, IdRes.inviteGiftRequest);
        // The claim is done when the screen's requestId has been reset to empty.
        waitFor(() -> "".equals(activity.shareContent.requestId));
        assertTrue(serverState().getJSONArray("invite").getJSONObject(0).getBoolean("claimed"));
    }

    @Test
    public void likeReportsLikedState() throws Exception {
        loginFacebook();
        openWithState();
        tapLikeRow();
        Bundle results = new Bundle();
        // object_is_liked true is the answer that counts as a like.
        results.putBoolean("object_is_liked", true);
        answerLike(results, null);
        assertEquals("Liked", ShadowToast.getTextOfLatestToast());
        waitFor(() -> serverState().getJSONArray("like").getJSONObject(0).getBoolean("liked"));
    }

    @Test
    public void likeCancelAndErrorToast() throws Exception {
        loginFacebook();
        openWithState();
        tapLikeRow();
        answerLike(null, new FacebookOperationCanceledException());
        assertEquals("Like cancelled", ShadowToast.getTextOfLatestToast());
        // answerLike registers a new pending call each time, so the row need not be tapped again.
        answerLike(null, new FacebookException("no network"));
        assertEquals("Like failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeWithoutFacebookLoginLogsInFirst() throws Exception {
        openWithState();
        tapLikeRow();
        // the login dialog comes back cancelled, then with no answer at all
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Facebook login cancelled", ShadowToast.getTextOfLatestToast());
        tapLikeRow();
        login = shadowOf(activity).getNextStartedActivityForResult();
        // RESULT_OK with no data is reported as a failed login.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals("Facebook login failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFinishes() throws Exception {
        open(token);
        activity.findViewById(IdRes.giftBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
