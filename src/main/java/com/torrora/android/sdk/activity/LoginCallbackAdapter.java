/*
 * Adapts quick login page events to the login activity. Failures are ignored, and a cancel reports
 * state code 3 to the SDK. A bind result signs in through the activity's email binder with the
 * third-party credentials and then shows a success message.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.resources.SdkStrings;
import com.torrora.android.sdk.ui.pages.QuickLoginPage;

public class LoginCallbackAdapter implements QuickLoginPage.LoginEventListener {
    public final HWLoginActivity activity;

    public LoginCallbackAdapter(HWLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginFailed(String string) {
    }

    public void onLoginCancelled() {
        QGUserHolder user = new QGUserHolder();
        user.setStateCode(3);
        QuickGameSDKImpl.getInstance().onUserStateChanged(user);
    }

    @Override
    public void onBindResult(String openId, String accessToken, String refreshToken, String displayName) {
        // The display name is passed first here, before the open id and the tokens.
        activity.emailBinder.loginWithThirdParty(displayName, openId, accessToken, refreshToken);
        activity.showMessage(activity.getString(SdkStrings.loginSuccess));
    }
}
