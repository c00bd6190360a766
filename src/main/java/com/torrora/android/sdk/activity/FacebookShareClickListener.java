/*
 * Click handler that forwards a tap to the share activity's static share routine, passing the
 * activity it was built with.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

public class FacebookShareClickListener implements View.OnClickListener {
    public final FacebookShareActivity activity;

    public FacebookShareClickListener(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FacebookShareActivity.shareToFacebook(activity);
    }
}
