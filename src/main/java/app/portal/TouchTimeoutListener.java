/*
 * Touch listener that, on every touch, schedules the ThridActivity's controls to hide after 3000
 * ms.
 */
package app.portal;

import android.view.MotionEvent;
import android.view.View;

import com.jalmetix.orpe.ThridActivity;

public class TouchTimeoutListener implements View.OnTouchListener {

    public final ThridActivity activity;

    public TouchTimeoutListener(ThridActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(android.view.View view, MotionEvent motionEvent) {
        ThridActivity.delayedHide(activity, 3000);
        // Returning false leaves the touch unconsumed, so the view's own handling, such as clicks,
        // still runs.
        return false;
    }
}
