/*
 * Exercises AdTracker under Robolectric against a local StandInServer. Each test points the
 * tracking URL system property at the server, calls init and a track method, then polls the forms
 * the server received and checks their fields along with the events recorded on
 * AppsFlyerLibCore.ॱˊ. setUp resets the shared static state so that tests do not see each other's
 * data, and tearDown drains the task executor before clearing the property and stopping the
 * server.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import app.tracking.task.DeviceInfo;
import app.tracking.task.TaskExecutor;
import app.tracking.task.TrackingState;

import com.appsflyer.AppsFlyerLibCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.TrackingActions;

@RunWith(RobolectricTestRunner.class)
public class AdTrackerTest {

    private StandInServer server;
    private Activity activity;
    private Bundle meta;
    /**
     * The same singleton is shared by every test in this class.
     */
    private final AdTracker tracker = AdTracker.getInstance();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Builds the key from a config. prefix and TrackingState.URL_KEY, so event posts go to
        // this test's server.
        System.setProperty("config." + TrackingState.URL_KEY, server.url() + TrackingActions.PATH);
        TrackingActions.received.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gets the application metadata Bundle that Robolectric holds for this package, so each
        // test can set or empty DEV_KEY before init reads it.
        meta = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        meta.putString("DEV_KEY", "dev-1");
        // Drops the DeviceInfo singleton so that it is built again for this test.
        DeviceInfo.instance = null;
        AppsFlyerLibCore.ॱˊ.started = false;
        AppsFlyerLibCore.ॱˊ.events.clear();
    }

    @After
    public void tearDown() throws Exception {
        // let this test's queued tasks finish before the next test starts
        TaskExecutor.getInstance().executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        System.clearProperty("config." + TrackingState.URL_KEY);
        server.stop();
    }

    /**
     * Polls the received forms up to 100 times, 50 ms apart, about five seconds in all. It returns
     * the first form whose event field equals event, and fails the test if none arrives.
     */
    private Map<String, String> awaitEvent(String event) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Map<String, String> form : TrackingActions.received) {
                if (event.equals(form.get("event"))) {
                    return form;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + event + " event reached the stand-in");
    }

    @Test
    public void initStartsAppsFlyerAndReportsTheAdId() throws Exception {
        tracker.init(activity, "1001");
        Map<String, String> init = awaitEvent("init");
        assertTrue(AppsFlyerLibCore.ॱˊ.started);
        assertEquals("1001", init.get("app_id"));
        // The reported ids must equal what the tracker's getters return for the same activity.
        assertEquals(tracker.getAdId(activity), init.get("ad_id"));
        assertEquals(tracker.getAfUid(activity), init.get("af_uid"));
        assertEquals("dev-1", tracker.getAfId(activity));
    }

    @Test
    public void trackLoginReportsTheUser() throws Exception {
        tracker.init(activity, "1001");
        tracker.trackLogin("u1", "Ann");
        Map<String, String> login = awaitEvent("login");
        assertEquals("u1", login.get("user_id"));
        assertEquals("Ann", login.get("user_name"));
        assertEquals("u1", AppsFlyerLibCore.ॱˊ.customerUserId);
        assertTrue(AppsFlyerLibCore.ॱˊ.events.contains("af_login"));
    }

    @Test
    public void trackRegistrationWithoutNameReportsTheUserId() throws Exception {
        tracker.init(activity, "1001");
        // An empty user name falls back to the user id in the report, so user_name is u2.
        tracker.trackRegistration("u2", "");
        Map<String, String> registration = awaitEvent("registration");
        assertEquals("u2", registration.get("user_id"));
        assertEquals("u2", registration.get("user_name"));
        assertTrue(AppsFlyerLibCore.ॱˊ.events.contains("af_complete_registration"));
    }

    @Test
    public void trackRoleInfoReportsTheRoleWithTheLoggedInUser() throws Exception {
        tracker.init(activity, "1001");
        tracker.trackLogin("u3", "Bob");
        // trackRoleInfo takes no user, so the user_id checked below comes from the trackLogin call
        // before it.
        tracker.trackRoleInfo(true, "r1", "Knight", "10", "s1", "Server 1", "500", "2", "Guild");
        Map<String, String> role = awaitEvent("role_info");
        assertEquals("u3", role.get("user_id"));
        assertEquals("true", role.get("is_create"));
        assertEquals("Knight", role.get("role_name"));
        assertEquals("Server 1", role.get("server_name"));
    }

    @Test
    public void trackPurchaseReportsTheOrder() throws Exception {
        tracker.init(activity, "1001");
        // Sets the shared state directly instead of calling trackLogin, and the purchase report
        // takes its user from these fields.
        TrackingState.userId = "u4";
        TrackingState.userName = "Cy";
        tracker.trackPurchase("4.99", "o-1", "Gems", "gems_5", "USD", "g-1", "s1", "Server 1", "r1", "Knight");
        Map<String, String> purchase = awaitEvent("purchase");
        assertEquals("u4", purchase.get("user_id"));
        assertEquals("4.99", purchase.get("price"));
        assertEquals("gems_5", purchase.get("product_id"));
        assertEquals("USD", purchase.get("currency"));
        assertTrue(AppsFlyerLibCore.ॱˊ.events.contains("af_purchase"));
    }

    @Test
    public void emptyDevKeyStartsNoAppsFlyerButStillReports() throws Exception {
        // An empty DEV_KEY leaves AppsFlyer unstarted and logs no AppsFlyer events, yet the server
        // reports still go out. Waiting for the login report lets the queued work run before the
        // flags are read.
        meta.putString("DEV_KEY", "");
        tracker.init(activity, "1001");
        tracker.trackLogin("u5", "Dee");
        awaitEvent("login");
        assertFalse(AdTracker.trackingStarted);
        assertFalse(AppsFlyerLibCore.ॱˊ.started);
        assertTrue(AppsFlyerLibCore.ॱˊ.events.isEmpty());
    }

    @Test
    public void nullContextGivesEmptyIds() {
        // With a null context each getter returns an empty string rather than throwing.
        assertEquals("", tracker.getAdId(null));
        assertEquals("", tracker.getAfUid(null));
        assertEquals("", tracker.getAfId(null));
    }
}
