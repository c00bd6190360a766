/*
 * Runnable that prepares app utilities with the static MainActivity instance and loads a page for
 * the user id on the UI thread. It then replaces the activity's tracker with a new LoginRequest
 * built from the token.
 */
package app.portal;

import app.tracking.LoginRequest;
import app.util.AppUtils;

import com.jalmetix.orpe.MainActivity;

public class LoginPageTask implements Runnable {

    public final MainActivity activity;
    public final String userId;
    public final String token;

    public LoginPageTask(MainActivity activity, String userId, String token) {
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void run() {
        AppUtils.prepare(MainActivity.instance);
        // The user id is what goes to loadUrlOnUiThread. The token is used only for the tracker
        // below.
        this.activity.loadUrlOnUiThread(userId);
        activity.tracker = new LoginRequest(MainActivity.instance, token, null);
    }
}
