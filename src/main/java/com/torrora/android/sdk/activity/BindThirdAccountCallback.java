/*
 * Handles the result of a third-party account bind for BindThirdLoginActivity: success hands the
 * details to the activity's presenter and shows a loading message, error or cancel closes the
 * activity, and failure does nothing.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.bind.resources.BindStringRes;
import com.torrora.android.sdk.thirdlogin.BindThirdLoginBaseCallback;

public class BindThirdAccountCallback extends BindThirdLoginBaseCallback {
    public final BindThirdLoginActivity activity;

    public BindThirdAccountCallback(BindThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String originalUsername, String originalPassword, String email, String thirdToken, String deviceToken) {
        // deviceToken is passed third here, ahead of email and thirdToken, which differs from the
        // onSuccess parameter order.
        BindThirdLoginActivity.getPresenter(activity).bindWithDetails(originalUsername, originalPassword, deviceToken, email, thirdToken);
        activity.showMessage(activity.getString(BindStringRes.bindLoading));
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onError(String ret) {
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
