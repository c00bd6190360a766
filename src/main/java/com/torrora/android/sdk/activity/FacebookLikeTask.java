/*
 * Runnable that defers FacebookShareActivity.performLike for one activity and one ShareContent
 * until whatever holds it calls run.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.social.share.model.ShareContent;

public class FacebookLikeTask implements Runnable {
    public final FacebookShareActivity activity;
    public final ShareContent request;

    public FacebookLikeTask(FacebookShareActivity activity, ShareContent request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        FacebookShareActivity.performLike(activity, request);
    }
}
