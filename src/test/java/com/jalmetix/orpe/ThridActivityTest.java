/*
 * Checks the timing of ThridActivity's controls by advancing the main looper's clock with idleFor,
 * so the posted hide and show steps run at controlled times.
 */
package com.jalmetix.orpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A6: the full-screen screen hides its controls after start; a tap toggles them; touching back delays the hide. */
@RunWith(RobolectricTestRunner.class)
public class ThridActivityTest {

    /**
     * Runs every main-looper task that falls due within the given time and moves the clock forward
     * by that amount.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void controlsHideAfterStartAndToggleOnTap() {
        ThridActivity activity = Robolectric.buildActivity(ThridActivity.class).setup().get();
        assertTrue(activity.controlsVisible);
        // Within 100 ms of the start the controls are hidden, with the bar gone and the action bar
        // hidden.
        advance(100);
        assertFalse(activity.controlsVisible);
        assertEquals(View.GONE, activity.controlBar.getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());

        activity.contentView.performClick();
        // The show triggered by the tap has run by 300 ms after it.
        advance(300);
        assertTrue(activity.controlsVisible);
        assertEquals(View.VISIBLE, activity.controlBar.getVisibility());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void touchingBackPushesTheHideBack() {
        ThridActivity activity = Robolectric.buildActivity(ThridActivity.class).setup().get();
        advance(50);
        // The touch comes at 50 ms. The controls are still visible at 2950 ms and hidden by 3150
        // ms, so the hide lands more than 2900 ms and at most 3100 ms after the touch.
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.back).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        advance(2900);
        assertTrue(activity.controlsVisible);
        advance(200);
        assertFalse(activity.controlsVisible);
    }
}
