/*
 * Click handler that reads the phone field's current text and passes it as is to the presenter's
 * SMS code request. No format or emptiness check happens here, and the callback must be a
 * LoginAccountAdapter.
 */
package com.torrora.android.sdk.account.ui;

import android.view.View;

import com.torrora.android.sdk.activity.LoginAccountAdapter;

public class SendSmsListener implements View.OnClickListener {
    public final LoginFormController owner;

    public SendSmsListener(LoginFormController parent) {
        owner = parent;
    }

    @Override
    public void onClick(View v) {
        String phoneNum = LoginFormController.getPhoneInput(owner).getText().toString();
        ((LoginAccountAdapter) LoginFormController.getLoginCallback(owner)).activity.presenter.sendSmsCode(phoneNum);
    }
}
