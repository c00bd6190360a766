/*
 * Click listener that reports a request action to the server through the activity's service,
 * sending the user id, token, the request id of the current share content and the fixed value "1".
 */
package com.torrora.android.sdk.activity;

import android.view.View;

public class FacebookShareRequestClickListener implements View.OnClickListener {
    public final FacebookShareActivity activity;

    public FacebookShareRequestClickListener(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FacebookShareActivity.getService(activity).reportRequest(FacebookShareActivity.getUserId(activity), FacebookShareActivity.getUserToken(activity), FacebookShareActivity.getShareContent(activity).requestId, "1");
    }
}
