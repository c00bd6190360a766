package com.torrora.android.sdk.activity;

import android.widget.Toast;

import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.social.share.model.ShareContent;
import com.torrora.android.sdk.utils.log.QGLog;

public class FacebookLikeResultCallback implements c.b.p {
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
    public void a(c.b.s error) {
        String message = "Like onError: " + error;
        boolean debug = QGLog.isDebug;
        Toast.makeText(activity, StringRes.fbLikeError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(Object data) {
        c.b.f.a.B.b_2 result = (c.b.f.a.B.b_2) data;
        // The like state comes from the result's object_is_liked flag, so one success path covers
        // both liking and unliking.
        final boolean isLike = result.a.getBoolean("object_is_liked");
        String message = "Like Success: isLike = " + isLike;
        boolean debug = QGLog.isDebug;
        Toast.makeText(activity, isLike ? StringRes.fbLikeSuccess : StringRes.fbUnlikeSuccess, Toast.LENGTH_SHORT).show();

        // isLike is sent as "1" or "0". The content id comes from the request given at
        // construction, not from the current share content.
        FacebookShareActivity.getService(activity).reportLike(FacebookShareActivity.getUserId(activity),
                FacebookShareActivity.getUserToken(activity),
                isLike ? "1" : "0",
                request.contentId);
    }
}
