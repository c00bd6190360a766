/*
 * Handles the result of a third-party sign-in for bind type 11. Success shows a loading message
 * and then asks the bind activity's presenter to bind by open id. Cancel, error and failure finish
 * the activity.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.common.res.CommonStrings;
import com.torrora.android.sdk.thirdlogin.BindThirdLoginBaseCallback;

public class BindTypeElevenCallback extends BindThirdLoginBaseCallback {
    public final BindThirdLoginActivity activity;

    public BindTypeElevenCallback(BindThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String openId, String accessToken, String refreshToken, String displayName, String email) {
        activity.showMessage(activity.getString(CommonStrings.loading));
        // Only the open id is forwarded, with the fixed type "11". The tokens, display name and
        // email go unused.
        BindThirdLoginActivity.getPresenter(activity).bindWithOpenType(openId, "11");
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
