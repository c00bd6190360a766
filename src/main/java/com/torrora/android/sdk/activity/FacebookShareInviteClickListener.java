/*
 * Click listener that starts the Facebook invite flow through FacebookShareActivity.sendInvite for
 * the held activity and does nothing else.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

public class FacebookShareInviteClickListener implements View.OnClickListener {
    public final FacebookShareActivity activity;

    public FacebookShareInviteClickListener(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FacebookShareActivity.sendInvite(activity);
    }
}
