package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jalmetix.orpe.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The start (README): the stand-in server on the port the app's config names, then MainActivity from the
 * launcher under Robolectric, printing what a user would see at each step. A run, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private String lastToast;
    private Dialog lastDialog;
    private String lastUrl;

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(18080);
        server.state.addAccount("player@example.com", "secret123");
        say("stand-in server on " + server.url() + "; account player@example.com / secret123");
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.jalmetix.orpe", MainActivity.class.getName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            say("screen: MainActivity (full screen WebView)");
            Activity current = main;
            for (int i = 0; i < 100; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                report(main.webView);
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next != null) {
                    say("screen opens: " + next.getComponent().getClassName());
                    try {
                        current = Robolectric.buildActivity(
                                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                                .setup().get();
                    } catch (ClassNotFoundException e) {
                        say("(that screen is not part of the build yet)");
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    private void report(WebView webView) {
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            say("toast: " + toast);
        }
        lastToast = toast;
        Dialog dialog = ShadowDialog.getLatestDialog();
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

    private static void say(String line) {
        System.out.println(">>> " + line);
    }
}
