/*
 * Handles the result of a third-party login for BindThirdLoginActivity: success shows a loading
 * message and asks the presenter to bind by the third-party id, while failure, error or cancel
 * closes the activity.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.bind.resources.BindStringRes;
import com.torrora.android.sdk.thirdlogin.BindThirdLoginBaseCallback;

public class BindThirdLoginCallback extends BindThirdLoginBaseCallback {
    public final BindThirdLoginActivity activity;

    public BindThirdLoginCallback(BindThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String thirdId, String thirdName, String thirdToken, String thirdType, String openid) {
        activity.showMessage(activity.getString(BindStringRes.bindLoading));
        // Only thirdId is used; the other values are dropped and the open type is always the fixed
        // string "6".
        BindThirdLoginActivity.getPresenter(activity).bindWithOpenType(thirdId, "6");
    }

    @Override
    public void onFailure() {
        activity.finish();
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
