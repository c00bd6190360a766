/*
 * Switches the password field between masked and plain text on each click of the toggle icon, and
 * swaps the icon to match.
 */
package com.torrora.android.sdk.account.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.torrora.android.sdk.resources.DrawableRes;

public class PasswordToggleListener implements View.OnClickListener {
    public final AccountInputHelper owner;

    public PasswordToggleListener(AccountInputHelper accountInputHelper) {
        this.owner = accountInputHelper;
    }

    @Override
    public void onClick(View view) {
        // Compares against the shared HideReturnsTransformationMethod instance, so any other
        // state, masked or none, switches to plain text with the open-eye icon; the next click
        // restores masking and the closed-eye icon.
        if (this.owner.passwordEdit.getTransformationMethod() != HideReturnsTransformationMethod.getInstance()) {
            this.owner.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.owner.passwordToggle.setBackgroundResource(DrawableRes.eyeOpen);
            return;
        }
        this.owner.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.owner.passwordToggle.setBackgroundResource(DrawableRes.eyeClose);
    }
}
