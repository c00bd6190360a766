package com.torrora.android.sdk.activity;

import android.widget.Toast;

import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.utils.log.QGLog;

/**
 * Every outcome only shows a toast. No login state is stored or reported.
 */
public class FacebookLoginResultCallback implements c.b.p {
    public final FacebookShareActivity activity;

    public FacebookLoginResultCallback(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        boolean debug = QGLog.isDebug;
        Toast.makeText(activity, StringRes.fbLoginCancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(c.b.s error) {
        boolean debug = QGLog.isDebug;
        Toast.makeText(activity, StringRes.fbLoginError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(Object o) {
        // Throws ClassCastException if the result is of another type.
        final c.b.e.E result = (c.b.e.E) o;
        boolean debug = QGLog.isDebug;
        //Display Success Toast
        Toast.makeText(activity, StringRes.fbLoginSuccess, Toast.LENGTH_SHORT).show();
    }
}
