/*
 * Receives the Facebook login result for FacebookShareActivity and shows a toast for cancel, error
 * or success. Unlike the share, like and invite callbacks, it reports nothing to the server and
 * never reads the LoginResult.
 */
package com.torrora.android.sdk.activity;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.utils.log.QGLog;

public class FacebookLoginResultCallback implements FacebookCallback<LoginResult> {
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
    public void onError(FacebookException error) {
        boolean debug = QGLog.isDebug;
        Toast.makeText(activity, StringRes.fbLoginError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(LoginResult o) {
        final LoginResult result = o;
        boolean debug = QGLog.isDebug;
        //Display Success Toast
        Toast.makeText(activity, StringRes.fbLoginSuccess, Toast.LENGTH_SHORT).show();
    }
}
