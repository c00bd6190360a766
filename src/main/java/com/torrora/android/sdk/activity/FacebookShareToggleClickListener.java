/*
 * Click listener that acts on the activity's selected content. With nothing selected the tap is
 * ignored; otherwise shouldPost decides between posting the content and sharing it. The selected
 * content is read again for each call.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

public class FacebookShareToggleClickListener implements View.OnClickListener {
    public final FacebookShareActivity activity;

    public FacebookShareToggleClickListener(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FacebookShareActivity.getSelectedContent(activity) == null) {
            return;
        }

        if (FacebookShareActivity.shouldPost(activity)) {
            FacebookShareActivity.postContent(activity, FacebookShareActivity.getSelectedContent(activity));
        } else {
            FacebookShareActivity.shareContent(activity, FacebookShareActivity.getSelectedContent(activity));
        }
    }
}
