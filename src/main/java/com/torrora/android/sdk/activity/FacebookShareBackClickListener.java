/*
 * Click listener for the back control that calls the activity's onBackPressed, so a tap behaves
 * the same as the system back key.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

public class FacebookShareBackClickListener implements View.OnClickListener {
    public final FacebookShareActivity activity;

    public FacebookShareBackClickListener(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
