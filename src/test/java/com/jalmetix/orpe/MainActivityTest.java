/*
 * Drives MainActivity under Robolectric against a local StandInServer whose URLs are passed in
 * through config.* system properties. The tests cover the start-up portal fetch and SDK login
 * launch, the login check that loads the game page, game page links turned into AppsFlyer events
 * or a recharge, the mould-id product table, and permission results routed to fragments.
 * Background work is awaited by polling while the main looper idles, and
 * AppsFlyerLibCore.ॱˊ.events is the shared record that each test reads.
 */
package com.jalmetix.orpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.appsflyer.AppsFlyerLibCore;
import com.torrora.android.sdk.QuickGameSDKImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.portal.LoginRequestTask;
import standin.StandInServer;
import standin.TrackingActions;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Each server endpoint gets its own path. Only the init failure test sets config.app_id,
        // but it is cleared after every test.
        System.setProperty("config.url", server.url() + "/portal/config");
        System.setProperty("config.login_url", server.url() + "/portal/login");
        System.setProperty("config.tracking_url", server.url() + "/tracking/event");
        AppsFlyerLibCore.ॱˊ.events.clear();
    }

    @After
    public void stopServer() {
        System.clearProperty("config.url");
        System.clearProperty("config.login_url");
        System.clearProperty("config.app_id");
        System.clearProperty("config.tracking_url");
        server.stop();
    }

    /**
     * Polls up to 100 times, 50 ms apart, idling the main looper each round so that posted
     * callbacks run. It returns without failing if the condition never holds and leaves the
     * asserts to report it.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A1 and A5: the start fetches the portal address and opens the SDK login; AppsFlyer and tracking start. */
    @Test
    public void startFetchesPortalAddressAndStartsLogin() throws Exception {
        TrackingActions.received.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Waits both for the started login activity and for at least one tracking report.
        waitFor(() -> shadow.peekNextStartedActivity() != null && !TrackingActions.received.isEmpty());
        assertEquals("init", TrackingActions.received.get(0).get("event"));

        assertEquals(server.url() + "/game/", activity.webUrl);
        Intent login = shadow.getNextStartedActivity();
        assertEquals("com.torrora.android.sdk.activity.HWLoginActivity", login.getComponent().getClassName());
        assertEquals("orpe-dev-key", AppsFlyerLibCore.ॱˊ.devKey);
        assertTrue(AppsFlyerLibCore.ॱˊ.started);
        assertNotNull(activity.tracker.logger);
    }

    @Test
    public void initFailureShowsToast() {
        // An empty app id makes initialization fail, and the test then checks only the text of the
        // latest toast.
        System.setProperty("config.app_id", "");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }

    /** A2: a uid and token that the SDK server issued open the game page with the account. */
    @Test
    public void issuedLoginLoadsGamePage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The game page loads only once webUrl is known, so the test waits for the portal fetch
        // before it starts the check.
        waitFor(() -> activity.webUrl != null);
        String uid = server.state.addAccount("player@example.com", "secret1");
        String token = server.state.issueToken(uid);

        // Runs LoginRequestTask on its own thread with an inner SdkCallback of this activity. join
        // waits up to five seconds, and idling the looper afterwards runs what the callback
        // posted.
        Thread check = new Thread(new LoginRequestTask(activity.new SdkCallback(), uid, token));
        check.start();
        check.join(5000);
        shadowOf(Looper.getMainLooper()).idle();

        String page = shadowOf(activity.webView).getLastLoadedUrl();
        // The loaded URL starts with the game path and fixed query parameters and ends with
        // account set to the uid.
        assertTrue(page, page.startsWith(server.url() + "/game/?click_update=true&platform=android"));
        assertTrue(page, page.endsWith("&account=" + uid));
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageFinished(activity.webView, page);
        // The request is a dynamic proxy that answers false to every call, and the error is null.
        // The assertions below show that the error led to exactly one reload.
        client.onReceivedError(activity.webView, (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> false), null);
        // Exactly these two events, in this order, came from loading and finishing the page, and
        // the error added none.
        assertEquals(java.util.Arrays.asList("af_event_load", "af_event_loadend"), AppsFlyerLibCore.ॱˊ.events);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void loginCheckWithUnknownTokenLoadsNothing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.webUrl != null);
        String uid = server.state.addAccount("player@example.com", "secret1");

        // With a token the server never issued, the check must load no page at all.
        Thread check = new Thread(new LoginRequestTask(activity.new SdkCallback(), uid, "forged"));
        check.start();
        check.join(5000);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
    }

    /** A3: the game page's tracking links reach AppsFlyer, each event under its own name. */
    @Test
    public void trackingLinksMapToEvents() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.webUrl != null);
        // Its events are cleared afterwards so that only the link events are compared.
        activity.dispatchWebCall("10001");
        shadowOf(Looper.getMainLooper()).idle();
        AppsFlyerLibCore.ॱˊ.events.clear();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        for (String event : new String[]{"GameStarted", "CharacterCreated", "TutorialEnds", "LoadResourceEnd", "Paying"}) {
            // Five location-scheme links are sent, and Paying produces no event, since only four
            // names are expected below.
            client.shouldOverrideUrlLoading(activity.webView, "location-scheme://handler=tracking&track_event=" + event);
        }
        // The same query under an https URL adds no event, so only location-scheme links are
        // tracked.
        client.shouldOverrideUrlLoading(activity.webView, "https://example.org/?handler=tracking&track_event=GameStarted");
        // Two expected names end with a space, and the comparison is exact, so those spaces are
        // part of the event names.
        assertEquals(java.util.Arrays.asList("af_event_startgame ", "af_newuser_createrole ",
                "af_tutorial_completion", "af_event_loadend"), AppsFlyerLibCore.ॱˊ.events);
    }

    @Test
    public void malformedLinksAreIgnored() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A trailing &, a value that contains =, and a missing handler key each make the call log
        // nothing.
        activity.dispatchJsCall("handler=tracking&track_event=GameStarted&");
        activity.dispatchJsCall("handler=tracking&track_event=Game=Started");
        activity.dispatchJsCall("track_event=GameStarted");
        assertTrue(AppsFlyerLibCore.ॱˊ.events.isEmpty());
    }

    /**
     * Builds a recharge query in which every order and role field is fixed except order_mould_id.
     */
    private static String recharge(int mouldId) {
        return "handler=recharge&server_number=12&order_number=A100&order_event=buy&goods_desc=Gems"
                + "&order_money=4.99&order_mould_id=" + mouldId
                + "&role_id=r1&role_level=3&role_name=Ann&server_name=S1&vip_level=0";
    }

    /** A4: a recharge link tracks the checkout and hands the order to the SDK's pay. */
    @Test
    public void rechargeLinkStartsPay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.dispatchJsCall(recharge(5));
        // no SDK login yet: the pay fails and the app tracks PayError
        assertEquals(java.util.Arrays.asList("af_initiated_checkout", "af_purchase_failed"), AppsFlyerLibCore.ॱˊ.events);
        assertNotNull(QuickGameSDKImpl.getInstance().getPaymentCallback());
    }

    @Test
    public void mouldIdsMapToProducts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Mould 3 and mould 52 each map to a package, while 53, past the end of the table, maps to
        // an empty string.
        assertEquals("com.jalmetix.orpe003", activity.getPackageByMould(3));
        assertEquals("com.noe.abc.052", activity.getPackageByMould(52));
        assertEquals("", activity.getPackageByMould(53));
        // below 3 nothing is tracked; past the table the checkout is tracked but no pay starts
        activity.dispatchJsCall(recharge(2));
        assertTrue(AppsFlyerLibCore.ॱˊ.events.isEmpty());
        activity.dispatchJsCall(recharge(60));
        // Mould 60 records only the checkout event and no pay-failure event, unlike mould 5.
        assertEquals(1, AppsFlyerLibCore.ॱˊ.events.size());
    }

    public static class AskingFragment extends Fragment {
        int code = -1;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            code = requestCode;
        }
    }

    /** A8: the fragment that asked gets its own code back. */
    @Test
    public void permissionResultReachesAskingFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AskingFragment fragment = new AskingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "asker").commitNow();

        activity.requestPermissionsFromFragment(fragment, new String[]{Manifest.permission.CAMERA}, 5);
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The activity encodes the fragment's request in the permission request code: 0x00010005
        // holds 5, the fragment's own code, in the low 16 bits and 1 in the bits above them.
        assertEquals(0x00010005, requestCode);
        // Granting the permission through the activity must route the result back to the fragment
        // with its original code, 5.
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{0});

        assertEquals(5, fragment.code);
        assertFalse(activity.mPendingFragmentActivityResults.containsKey(0));
    }
}
