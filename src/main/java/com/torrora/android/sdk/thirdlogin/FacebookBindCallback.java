package com.torrora.android.sdk.thirdlogin;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Hands a Facebook login result to a bind callback. Facebook gives no refresh token; name and email
 * are not asked for.
 */
public class FacebookBindCallback implements FacebookCallback<LoginResult> {
    public final BindThirdLoginBaseCallback callback;

    public FacebookBindCallback(BindThirdLoginBaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoginResult result) {
        AccessToken token = result.getAccessToken();
        callback.onSuccess(token.getUserId(), token.getToken(), "", "", "");
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    @Override
    public void onError(FacebookException error) {
        callback.onError(error.getMessage());
    }
}
