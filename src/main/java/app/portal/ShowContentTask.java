/*
 * Runnable that shows the activity's support action bar, if it has one, and makes its control bar
 * visible.
 */
package app.portal;

import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.jalmetix.orpe.ThridActivity;

public class ShowContentTask implements Runnable {

    public final ThridActivity activity;

    public ShowContentTask(ThridActivity activity) {

        this.activity = activity;

    }

    @Override
    public void run() {
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so this check keeps
        // run from crashing.
        if (actionBar != null) {
            actionBar.show();
        }
        activity.controlBar.setVisibility(View.VISIBLE);

    }
}
