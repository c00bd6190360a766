/*
 * Click handler that opens the agreement through the controller's agreement helper on the host
 * activity. After that call returns, it sets the form title to the agreement title string.
 */
package com.torrora.android.sdk.account.ui;

import android.view.View;

import com.torrora.android.sdk.resources.StringRes;

public class ShowAgreementListener implements View.OnClickListener {
    public final LoginFormController owner;

    public ShowAgreementListener(LoginFormController parent) {
        owner = parent;
    }

    @Override
    public void onClick(View v) {
        LoginFormController.getAgreementHelper(owner).showAgreement(owner.getHostActivity());
        LoginFormController loginFormController = owner;
        loginFormController.showTitle(loginFormController.getStringById(StringRes.agreementTitle));
    }
}
