/*
 * Click handler that asks the presenter, reached through the controller's login callback, to start
 * a login and then shows the loading hint. The callback must be a LoginAccountAdapter or the cast
 * throws, and no form input is read.
 */
package com.torrora.android.sdk.account.ui;

import android.view.View;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.activity.LoginAccountAdapter;
import com.torrora.android.sdk.resources.StringRes;

public class ResetAccountListener implements View.OnClickListener {
    public final LoginFormController owner;

    public ResetAccountListener(LoginFormController parent) {
        owner = parent;
    }

    @Override
    public void onClick(View view) {
        LoginAccountAdapter hwLoginAdapter = (LoginAccountAdapter) LoginFormController.getLoginCallback(owner);
        hwLoginAdapter.activity.presenter.startLogin();
        HWLoginActivity loginActivity = hwLoginAdapter.activity;
        loginActivity.showLoading(loginActivity.getString(StringRes.loadingHint));
    }
}
