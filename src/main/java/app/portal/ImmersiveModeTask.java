/*
 * Runnable that switches the ThridActivity's content view into sticky immersive mode, hiding the
 * status and navigation bars.
 */
package app.portal;

import android.annotation.SuppressLint;
import android.view.View;

import com.jalmetix.orpe.ThridActivity;

public class ImmersiveModeTask implements Runnable {

    public final ThridActivity activity;

    public ImmersiveModeTask(ThridActivity activity) {
        this.activity = activity;
    }

    /**
     * Suppresses the lint warning for constants that newer API levels inline.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void run() {
        // LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION keep the layout from resizing as the bars come
        // and go. IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing these
        // flags.
        activity.contentView.setSystemUiVisibility(
                // Hide the status and navigation bars in sticky immersive mode
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }
}
