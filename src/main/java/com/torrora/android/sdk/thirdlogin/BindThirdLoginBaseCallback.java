package com.torrora.android.sdk.thirdlogin;

/**
 * Outcome of a third-party sign-in started for a bind. The sign-in ends in exactly one of these.
 */
public abstract class BindThirdLoginBaseCallback {

    public abstract void onSuccess(String openId, String accessToken, String refreshToken, String displayName, String email);

    public abstract void onCancel();

    public abstract void onError(String message);

    public abstract void onFailure();
}
