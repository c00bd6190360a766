/*
 * Receives the Facebook share dialog result for FacebookShareActivity. Cancel and error only show
 * a toast. Success shows a toast and reports the share to the server with the user id, token and
 * the content id of the activity's current share content.
 */
package com.torrora.android.sdk.activity;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.utils.log.QGLog;

public class FacebookShareResultCallback implements FacebookCallback<Sharer.Result> {
    public final FacebookShareActivity activity;

    public FacebookShareResultCallback(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        boolean debug = QGLog.isDebug;
        //Display Cancel Toast
        Toast.makeText(activity, StringRes.fbShareCancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(FacebookException error) {
        String message = "Share Error :" + error.toString();
        boolean debug = QGLog.isDebug;
        //Display Error Toast
        Toast.makeText(activity, StringRes.fbShareError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Sharer.Result o) {
        final Sharer.Result result = o;
        boolean debug = QGLog.isDebug;
        //Display Success Toast
        Toast.makeText(activity, StringRes.fbShareSuccess, Toast.LENGTH_SHORT).show();
        // The content id is read from the activity when the result arrives, not captured when the
        // share started, so it reflects whatever share content is current at callback time; "1" is
        // a fixed value.
        FacebookShareActivity.getService(activity).reportShare(FacebookShareActivity.getUserId(activity),
                FacebookShareActivity.getUserToken(activity),
                FacebookShareActivity.getShareContent(activity).contentId,
                "1");
    }
}
