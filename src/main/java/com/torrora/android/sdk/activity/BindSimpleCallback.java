/*
 * Handles the result of a third-party sign-in started for binding. Success first shows a loading
 * message and then passes the credentials to the bind activity's presenter. Cancel, error and
 * failure all close the activity.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.common.res.CommonStrings;
import com.torrora.android.sdk.thirdlogin.BindThirdLoginBaseCallback;

public class BindSimpleCallback extends BindThirdLoginBaseCallback {
    public final BindThirdLoginActivity activity;

    public BindSimpleCallback(BindThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String openId, String accessToken, String refreshToken, String displayName, String email) {
        activity.showMessage(activity.getString(CommonStrings.loading));
        // The email is placed before the refresh token, so the call order differs from the order
        // of onSuccess's parameters.
        BindThirdLoginActivity.getPresenter(activity).bindWithDetails(openId, accessToken, email, refreshToken, displayName);
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onError(String string) {
        activity.finish();
    }

    @Override
    public void onFailure() {
        activity.finish();
    }
}
