/*
 * Handles the result of a third-party sign-in started for binding. Success hands the credentials
 * to the bind activity's presenter and then shows a loading message. Cancel, error and failure
 * each close the activity.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.common.res.CommonStrings;
import com.torrora.android.sdk.thirdlogin.BindThirdLoginBaseCallback;

public class BindDefaultCallback extends BindThirdLoginBaseCallback {
    public final BindThirdLoginActivity activity;

    public BindDefaultCallback(BindThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String openId, String accessToken, String refreshToken, String displayName, String email) {
        // The email is passed ahead of the refresh token, so the argument order differs from the
        // order of onSuccess's parameters.
        BindThirdLoginActivity.getPresenter(activity).bindWithDetails(openId, accessToken, email, refreshToken, displayName);
        activity.showMessage(activity.getString(CommonStrings.loading));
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
