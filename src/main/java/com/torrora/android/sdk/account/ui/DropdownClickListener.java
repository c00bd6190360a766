package com.torrora.android.sdk.account.ui;

import android.view.View;

/**
 * Opens the saved-account popup under the email box, or closes it when it is showing.
 */
public class DropdownClickListener implements View.OnClickListener {
    public final AccountInputHelper owner;

    public DropdownClickListener(AccountInputHelper accountInputHelper) {
        this.owner = accountInputHelper;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.accountPopup != null && this.owner.accountPopup.isShowing()) {
            this.owner.accountPopup.dismiss();
            return;
        }
        this.owner.buildAccountPopup().showAsDropDown(this.owner.accountContainer);
    }
}
