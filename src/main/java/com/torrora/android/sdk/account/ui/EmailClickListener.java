/*
 * Reads the popup through the AccountInputHelper given at construction. A popup that was never
 * built (null) or is already hidden is left alone, and the tap has no other effect.
 */
package com.torrora.android.sdk.account.ui;

import android.view.View;

/**
 * A tap on the email field closes the saved-account popup.
 */
public class EmailClickListener implements View.OnClickListener {
    public final AccountInputHelper owner;

    public EmailClickListener(AccountInputHelper accountInputHelper) {
        this.owner = accountInputHelper;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.accountPopup != null && this.owner.accountPopup.isShowing()) {
            this.owner.accountPopup.dismiss();
        }
    }
}
