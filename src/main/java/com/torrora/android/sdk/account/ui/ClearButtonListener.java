/*
 * Empties the shared helper's email field when the clear icon is clicked, which fires that field's
 * text watchers.
 */
package com.torrora.android.sdk.account.ui;

import android.view.View;

public class ClearButtonListener implements View.OnClickListener {
    public final AccountInputHelper owner;

    public ClearButtonListener(AccountInputHelper accountInputHelper) {
        this.owner = accountInputHelper;
    }

    @Override
    public void onClick(View view) {
        this.owner.emailEdit.setText("");
    }
}
