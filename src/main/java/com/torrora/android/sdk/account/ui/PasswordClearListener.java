/*
 * Click listener bound to one AccountInputHelper; each click sets that helper's passwordEdit to an
 * empty string.
 */
package com.torrora.android.sdk.account.ui;

import android.view.View;

/**
 * Empties only the password field.
 */
public class PasswordClearListener implements View.OnClickListener {
    public final AccountInputHelper owner;

    public PasswordClearListener(AccountInputHelper accountInputHelper) {
        this.owner = accountInputHelper;
    }

    @Override
    public void onClick(View view) {
        this.owner.passwordEdit.setText("");
    }
}
