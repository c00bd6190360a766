package com.torrora.android.sdk.account.ui;

import android.view.View;
import android.widget.EditText;

import com.torrora.android.sdk.resources.DrawableRes;

/**
 * The focused field's box is drawn pressed and shows its clear button when it holds text; the
 * other field's clear button hides.
 */
public class FocusChangeListener implements View.OnFocusChangeListener {
    public final AccountInputHelper owner;

    public FocusChangeListener(AccountInputHelper accountInputHelper) {
        this.owner = accountInputHelper;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        boolean email = view == this.owner.emailEdit;
        View container = email ? this.owner.accountContainer : this.owner.passwordContainer;
        View clear = email ? this.owner.emailClearButton : this.owner.passwordClearButton;
        container.setBackgroundResource(hasFocus ? DrawableRes.inputboxBgPressed : DrawableRes.inputboxBgNormal);
        if (!hasFocus) {
            clear.setVisibility(8);
        } else if (((EditText) view).length() > 0 && !(email && this.owner.savedAccounts.size() > 1)) {
            clear.setVisibility(0);
        }
    }
}
