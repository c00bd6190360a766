/*
 * Only afterTextChanged acts; it reads the helper's saved accounts and clear button each time, so
 * both must be set before text changes.
 */
package com.torrora.android.sdk.account.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the email clear button while the field holds text, unless the dropdown takes its place.
 */
public class EmailTextWatcher implements TextWatcher {
    public final AccountInputHelper owner;

    public EmailTextWatcher(AccountInputHelper accountInputHelper) {
        this.owner = accountInputHelper;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 0 is VISIBLE and 8 is GONE. With two or more saved accounts the button is gone whatever
        // the text, so one character with 2 accounts gives 8.
        if (editable.length() > 0 && this.owner.savedAccounts.size() <= 1) {
            this.owner.emailClearButton.setVisibility(0);
        } else {
            this.owner.emailClearButton.setVisibility(8);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
