/*
 * Runs a fullscreen screen whose control bar is shown and hidden by runnables posted on one
 * Handler. onCreate marks the controls visible, finds the bar and content views, and wires the
 * click and touch handlers. onPostCreate then schedules autoHideRunnable after 100 ms. toggle
 * switches between the two states, and each direction cancels the other's pending runnable before
 * posting its own after 300 ms, so two quick toggles never leave both pending. delayedHide
 * restarts the auto-hide timer.
 */
package com.jalmetix.orpe;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.portal.ImmersiveModeTask;
import app.portal.ShowContentTask;
import app.portal.ActivityInitTask;
import app.portal.TouchTimeoutListener;
import app.portal.ClickHandler;

public class ThridActivity extends AppCompatActivity {

    /**
     * Bound to the looper of the thread that builds the activity, so every runnable runs there.
     */
    public final Handler handler = new Handler();

    public View controlBar;

    public View contentView;

    /**
     * True after onCreate and after toggle shows the controls, and false after hideControlsNow.
     */
    public boolean controlsVisible;

    public final Runnable restoreRunnable =
        new ImmersiveModeTask(this);

    public final Runnable hideRunnable =
        new ShowContentTask(this);

    public final Runnable autoHideRunnable =
        new ActivityInitTask(this);

    public final View.OnTouchListener touchListener =
        new TouchTimeoutListener(this);


    public static void toggle(ThridActivity activity) {
        if (activity.controlsVisible) {
            activity.hideControlsNow();
        } else {
            // leave fullscreen and bring the controls back
            activity.contentView.setSystemUiVisibility(1536);
            activity.controlsVisible = true;
            activity.handler.removeCallbacks(activity.restoreRunnable);
            activity.handler.postDelayed(activity.hideRunnable, 300L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thrid);

        controlsVisible = true;
        controlBar = findViewById(R.id.control_bar);
        contentView = findViewById(R.id.fun_content);

        contentView.setOnClickListener(
                new ClickHandler(this));

        findViewById(R.id.back).setOnTouchListener(touchListener);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Cancelling first keeps only one auto-hide pending if this runs again.
        handler.removeCallbacks(autoHideRunnable);
        handler.postDelayed(autoHideRunnable, 100);
    }

    /**
     * Hides the action bar if there is one and removes the control bar. It then cancels a pending
     * hideRunnable and posts restoreRunnable after 300 ms.
     */
    public final void hideControlsNow() {

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }

        controlBar.setVisibility(View.GONE);
        controlsVisible = false;
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(restoreRunnable, 300L);
    }

    /**
     * Moves any pending auto-hide back to delayMillis from now, since the old one is cancelled
     * first.
     */
    public static void delayedHide(ThridActivity activity, int delayMillis) {
        activity.handler.removeCallbacks(activity.autoHideRunnable);
        activity.handler.postDelayed(activity.autoHideRunnable, delayMillis);
    }

}
