/*
 * Click listener that sends every click on its view to the static ThridActivity.toggle, passing
 * the activity it holds.
 */
package app.portal;

import android.view.View;

import com.jalmetix.orpe.ThridActivity;

public class ClickHandler implements View.OnClickListener {

    public final ThridActivity activity;

    public ClickHandler(ThridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThridActivity.toggle(activity);
    }
}
