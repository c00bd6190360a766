/*
 * Abstract base that holds the login activity for its subclasses, which implement email login,
 * startLogin and SMS code sending; LoginViewImpl implements all three through the activity's email
 * binder and SdkServices.
 */
package com.torrora.android.sdk.presenter;

import com.torrora.android.sdk.activity.HWLoginActivity;

/**
 * The login screen's requests to the SDK server.
 */
public abstract class LoginPresenterBase {
    public final HWLoginActivity activity;

    public LoginPresenterBase(HWLoginActivity activity) {
        this.activity = activity;
    }

    public abstract void loginWithEmail(String email, String password);

    public abstract void startLogin();

    public abstract void sendSmsCode(String phone);
}
