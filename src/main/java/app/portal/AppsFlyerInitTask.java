/*
 * Runnable that starts AppsFlyer for the app. It calls init with the dev key and an InitListener
 * that wraps this task, then startTracking on the activity's application.
 */
package app.portal;

import com.appsflyer.AppsFlyerLibCore;
import com.jalmetix.orpe.MainActivity;

public class AppsFlyerInitTask implements Runnable {

    public final MainActivity activity;
    public final String devKey;

    public AppsFlyerInitTask(MainActivity activity, String devKey) {
        this.activity = activity;
        this.devKey = devKey;
    }

    @Override
    public void run() {
        InitListener initListener = new InitListener(this);
        // The context comes from the static MainActivity.instance, not from the activity field, so
        // that static must be non-null when this runs.
        AppsFlyerLibCore.ॱˊ.init(devKey, initListener, MainActivity.instance.getApplicationContext());
        AppsFlyerLibCore.ॱˊ.startTracking(activity.getApplication());
    }
}
