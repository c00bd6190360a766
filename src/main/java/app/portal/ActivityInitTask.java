/*
 * Runnable that, when run, immediately hides the controls of the ThridActivity it was built with.
 */
package app.portal;

import com.jalmetix.orpe.ThridActivity;

public class ActivityInitTask implements Runnable {

    public final ThridActivity activity;

    public ActivityInitTask(ThridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideControlsNow();
    }
}
