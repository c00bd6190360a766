/*
 * Callback run with a fetched advertising id. It stores the id, the app id, and the package's
 * version code and version name in static TrackingState fields. It then queues an AdIdFetchTask on
 * the shared TaskExecutor. The activity serves both for the package lookup and as the task's
 * context.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.tracking.callback.AdIdCallback;
import app.tracking.task.AdIdFetchTask;
import app.tracking.task.TaskExecutor;
import app.tracking.task.TrackingState;

public class AdIdInitCallback implements AdIdCallback {

    public final String appId;
    public final Activity activity;

    public AdIdInitCallback(AdTracker appEvents, String appId, Activity activity) {
        this.appId = appId;
        this.activity = activity;
    }

    @Override
    public void onAdIdFetched(String adId) {

        String format = "init adid:" + adId;
        TrackingState.adId = adId;
        TrackingState.appId = appId;

        // If the package lookup fails, the version code stays an empty string.
        String version = "";
        Context context = this.activity;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    context.getPackageName(), 0);
            // versionCode is an int turned into text by concatenation, so 12 becomes "12".
            version = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TrackingState.versionCode = version;

        // Same lookup again for the version name, which also falls back to an empty string.
        String versionName = "";
        Context context1 = this.activity;
        PackageManager pm1 = context1.getPackageManager();
        try {
            PackageInfo packageInfo = pm1.getPackageInfo(
                    context1.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TrackingState.versionName = versionName;

        // By this point all five TrackingState fields have been written, before the task is
        // queued.
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        taskExecutor.executor.execute(new AdIdFetchTask(activity));
    }
}
