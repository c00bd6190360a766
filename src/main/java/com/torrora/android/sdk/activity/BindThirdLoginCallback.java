package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.bind.resources.BindStringRes;
import com.torrora.android.sdk.thirdlogin.BindThirdLoginBaseCallback;

public class BindThirdLoginCallback extends BindThirdLoginBaseCallback {
    public final BindThirdLoginActivity activity;

    public BindThirdLoginCallback(BindThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindSucceeded(String thirdId, String thirdName, String thirdToken, String thirdType, String openid) {
        // Loading is shown before the bind request goes out. Only thirdId and the fixed type "6"
        // are passed on.
        activity.showLoading(activity.getString(BindStringRes.bindLoading));
        BindThirdLoginActivity.getBindService(activity).bindThird(thirdId, "6");
    }

    /**
     * Ignore, error and cancel all end the activity without sending a bind request.
     */
    @Override
    public void onBindIgnored() {
        activity.finish();
    }

    @Override
    public void onBindError(String ret) {
        activity.finish();
    }

    @Override
    public void onBindCancelled() {
        activity.finish();
    }
}
