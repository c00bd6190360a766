/*
 * Click handler that opens the policy through the controller's policy helper on the host activity,
 * with no title change.
 */
package com.torrora.android.sdk.account.ui;

import android.view.View;

public class ShowPolicyListener implements View.OnClickListener {
    public final LoginFormController owner;

    public ShowPolicyListener(LoginFormController parent) {
        owner = parent;
    }

    @Override
    public void onClick(View v) {
        LoginFormController.getPolicyHelper(owner).showPolicy(owner.getHostActivity());
    }
}
