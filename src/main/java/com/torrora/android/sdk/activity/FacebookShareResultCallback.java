package com.torrora.android.sdk.activity;

import android.widget.Toast;

import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.utils.log.QGLog;

public class FacebookShareResultCallback implements c.b.p {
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
    public void a(c.b.s error) {
        String message = "Share Error :" + error.toString();
        boolean debug = QGLog.isDebug;
        //Display Error Toast
        Toast.makeText(activity, StringRes.fbShareError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(Object o) {
        final c.b.f.q.a_2 result = (c.b.f.q.a_2) o;
        boolean debug = QGLog.isDebug;
        //Display Success Toast
        Toast.makeText(activity, StringRes.fbShareSuccess, Toast.LENGTH_SHORT).show();
        // Only a successful share is reported, using the current share content's id rather than
        // the result. The service must be connected, because it is null before binding and after a
        // disconnect.
        FacebookShareActivity.getService(activity).reportShare(FacebookShareActivity.getUserId(activity),
                FacebookShareActivity.getUserToken(activity),
                FacebookShareActivity.getShareContent(activity).contentId,
                "1");
    }
}
