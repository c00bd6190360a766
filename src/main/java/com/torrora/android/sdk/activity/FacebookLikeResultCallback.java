/*
 * Receives the Facebook like dialog result for FacebookShareActivity and keeps the ShareContent
 * being liked. Cancel and error only show a toast. Success reads whether the object is now liked,
 * shows a like or unlike toast, and reports that state with the content id to the server.
 */
package com.torrora.android.sdk.activity;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.internal.LikeDialog;

import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.social.share.model.ShareContent;
import com.torrora.android.sdk.utils.log.QGLog;

public class FacebookLikeResultCallback implements FacebookCallback<LikeDialog.Result> {
    public final FacebookShareActivity activity;
    public final ShareContent request;

    public FacebookLikeResultCallback(FacebookShareActivity activity, ShareContent request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onCancel() {
        boolean debug = QGLog.isDebug;
        Toast.makeText(activity, StringRes.fbLikeCancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(FacebookException error) {
        String message = "Like onError: " + error;
        boolean debug = QGLog.isDebug;
        Toast.makeText(activity, StringRes.fbLikeError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(LikeDialog.Result data) {
        LikeDialog.Result result = data;
        // Success covers both liking and unliking, and this flag tells them apart;
        // Bundle.getBoolean returns false when the key is absent, so a missing flag is handled as
        // an unlike.
        final boolean isLike = result.getData().getBoolean("object_is_liked");
        String message = "Like Success: isLike = " + isLike;
        boolean debug = QGLog.isDebug;
        Toast.makeText(activity, isLike ? StringRes.fbLikeSuccess : StringRes.fbUnlikeSuccess, Toast.LENGTH_SHORT).show();

        // The state is sent as "1" for liked and "0" for unliked, together with request.contentId
        // rather than the activity's current share content.
        FacebookShareActivity.getService(activity).reportLike(FacebookShareActivity.getUserId(activity),
                FacebookShareActivity.getUserToken(activity),
                isLike ? "1" : "0",
                request.contentId);
    }
}
