/*
 * Drives the app end to end under Robolectric and prints what a user would see. It starts a local
 * StandInServer with one account, points ServerApiClient at it, and registers the SDK service's
 * binder for each of four bind actions. It then launches MainActivity with a launcher intent and
 * polls for up to 100 rounds. Each round idles the main looper, prints new toasts, dialogs and
 * WebView URLs through report, and builds any activity the current one started; on
 * HWLoginActivity, logIn fills and submits the form. report keeps the last toast, dialog and URL
 * in fields, so each prints only when it changes, and the server is stopped in finally even when a
 * step throws.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import android.widget.EditText;

import com.jalmetix.orpe.MainActivity;
import com.torrora.android.sdk.account.ui.LoginFormController;
import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LoginRes;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.ui.pages.LoginResultPage;
import com.torrora.android.sdk.net.ServerApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The start (README): the stand-in server on the port the app's config names, then MainActivity from the
 * launcher under Robolectric, printing what a user would see at each step. A run, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * The last toast text report saw; the same text twice in a row prints once.
     */
    private String lastToast;
    /**
     * Compared by identity, so a new dialog prints even when it looks like the previous one.
     */
    private Dialog lastDialog;
    private String lastUrl;

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(18080);
        // logIn later types this same pair into the SDK form.
        server.state.addAccount("player@example.com", "secret123");
        // the SDK's server and its server list: the stand-in, never the fixed addresses the SDK names
        ServerApiClient.serverUrls[0] = server.url();
        ServerApiClient.serverListUrl = server.url() + "/api/serverlist?host=";
        say("stand-in server on " + server.url() + "; account player@example.com / secret123");
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.jalmetix.orpe", MainActivity.class.getName());
            // Robolectric binds services only to a binder it is given: the SDK service's binder for each action
            QuickGameSdkService service = Robolectric.buildService(QuickGameSdkService.class).create().get();
            // All four actions get the binder of the same service instance.
            for (String action : new String[]{QuickGameSdkService.ACTION_LOGIN, QuickGameSdkService.ACTION_USER,
                    QuickGameSdkService.ACTION_PAYMENT, QuickGameSdkService.ACTION_SHARE}) {
                Intent bind = new Intent().setClassName("com.jalmetix.orpe", QuickGameSdkService.class.getName())
                        .setAction(action);
                // This must happen before MainActivity is built below, or a bind made while the
                // activity starts finds no binder.
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                        bind.getComponent(), service.onBind(bind));
            }
            // setup() runs create, start, resume and makes the activity visible, so main.webView
            // exists once this returns.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            say("screen: MainActivity (full screen WebView)");
            Activity current = main;
            // At most 100 rounds of 100 ms, about ten seconds plus the time the looper work takes.
            for (int i = 0; i < 100; i++) {
                // The real sleep lets worker threads, such as network calls to the server,
                // progress; idle() then runs whatever they posted to the main thread.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                report(main.webView);
                // Taking the next started intent removes it from the queue, so each start is
                // handled once.
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next != null) {
                    say("screen opens: " + next.getComponent().getClassName());
                    // The class is loaded by the name in the intent and built with that intent, so
                    // the new screen sees the intent's extras.
                    current = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                            .setup().get();
                    // Only the SDK login screen is driven; other screens are built and watched.
                    if (current instanceof HWLoginActivity) {
                        logIn((HWLoginActivity) current);
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    /** What the user does on the SDK login screen: the stand-in's account, Log in, then Enter game. */
    private void logIn(HWLoginActivity login) throws InterruptedException {
        // Up to 50 rounds for the form fragment; idleFor also moves the looper clock 100 ms, so
        // delayed posts come due.
        for (int i = 0; i < 50 && !(login.activeFragment instanceof LoginFormController); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        say("screen: SDK login form; typing player@example.com / secret123, tapping Log in");
        ((EditText) login.findViewById(IdRes.emailEdit)).setText("player@example.com");
        ((EditText) login.findViewById(IdRes.passwordEdit)).setText("secret123");
        login.findViewById(LoginRes.loginSubmit).performClick();
        // Another 50 rounds for the result page; the loop ends after about five seconds whether or
        // not the page appears.
        for (int i = 0; i < 50 && !(login.activeFragment instanceof LoginResultPage); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        say("screen: login success prompt; tapping Enter game");
        login.findViewById(LoginRes.successEnter).performClick();
        // Runs the work the Enter game click posted before control returns to run's polling loop.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Called once each polling round; prints only what changed since the last round, then stores
     * the new values even when they are null.
     */
    private void report(WebView webView) {
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            say("toast: " + toast);
        }
        lastToast = toast;
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog prints only while it is showing, but it is stored either way, so a latest
        // dialog that was hidden here does not print when it shows later.
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            say("dialog shown: " + dialog);
        }
        lastDialog = dialog;
        String url = shadowOf(webView).getLastLoadedUrl();
        if (url != null && !url.equals(lastUrl)) {
            say("WebView loads: " + url);
        }
        lastUrl = url;
    }

    /**
     * Every line the run prints starts with ">>> ", which sets it apart from other console output.
     */
    private static void say(String line) {
        System.out.println(">>> " + line);
    }
}
