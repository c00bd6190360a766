package app.tracking.task;

import android.app.Activity;

// Reports the start (ad id, app id and version are in TrackingState by now) with AppsFlyer's ids.
public class AdIdFetchTask implements Runnable {

    public final Activity activity;

    public AdIdFetchTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeviceInfo info = DeviceInfo.getInstance(activity);
        TrackingState.report("init", "af_uid", info.afUid, "af_id", info.afId);
    }
}
