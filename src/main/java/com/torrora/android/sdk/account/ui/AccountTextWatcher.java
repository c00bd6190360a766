/*
 * Shows the password field's clear button, and its visibility toggle unless toggleFixed is set,
 * only while the password field holds text.
 */
package com.torrora.android.sdk.account.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class AccountTextWatcher implements TextWatcher {
    public final AccountInputHelper owner;

    public AccountTextWatcher(AccountInputHelper accountInputHelper) {
        this.owner = accountInputHelper;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field itself rather than editable; an empty password hides the icons (8 is
        // GONE), and any text shows them (0 is VISIBLE).
        if ("".equals(this.owner.passwordEdit.getText().toString())) {
            if (!this.owner.toggleFixed) {
                this.owner.passwordToggle.setVisibility(8);
            }
            this.owner.passwordClearButton.setVisibility(8);
            return;
        }
        if (!this.owner.toggleFixed) {
            this.owner.passwordToggle.setVisibility(0);
        }
        this.owner.passwordClearButton.setVisibility(0);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
