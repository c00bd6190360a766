/*
 * Reads or makes the install's advertising id through DeviceInfo on whichever thread runs the
 * task, then passes it to the callback on that same thread.
 */
package app.tracking.task;

import android.app.Activity;

import app.tracking.callback.AdIdCallback;

public class InitTask implements Runnable {

    public final Activity activity;
    public final AdIdCallback callback;

    public InitTask(Activity activity, AdIdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAdIdFetched(DeviceInfo.getInstance(activity).getAdId());
    }
}
