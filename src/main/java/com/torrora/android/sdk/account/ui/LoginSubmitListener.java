/*
 * Handles the login button. It checks the password and then the email, both read from the
 * controller's input helper. For each field it shows a toast and switches that field's container
 * to the error background on failure, or back to normal on success. Both checks always run, so one
 * click can show two toasts. Only when both fields pass are they handed to the presenter's email
 * login and the loading hint shown. The login callback must be a LoginAccountAdapter or the cast
 * throws.
 */
package com.torrora.android.sdk.account.ui;

import android.text.TextUtils;
import android.view.View;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.activity.LoginAccountAdapter;
import com.torrora.android.sdk.resources.DrawableRes;
import com.torrora.android.sdk.resources.StringRes;

import common.utils.base.account.check.input.validator.EmailFormatChecker;

import java.util.regex.Pattern;

public class LoginSubmitListener implements View.OnClickListener {
    public final LoginFormController owner;

    public LoginSubmitListener(LoginFormController parent) {
        owner = parent;
    }

    @Override
    public void onClick(View v) {
        AccountInputHelper passwordContainer = LoginFormController.getInputHelper(owner);
        String passwordStart = passwordContainer.passwordEdit.getText().toString();
        boolean checked = EmailFormatChecker.isPasswordValid(passwordStart);

        if (!checked) {
            // An empty field gets the empty hint; any other rejected value gets the format error.
            if (TextUtils.isEmpty(passwordStart)) {
                String emptyMsg = passwordContainer.getResourceString(StringRes.passwordEmptyHint);
                EmailFormatChecker.showToast(passwordContainer.activity, emptyMsg);
            } else {
                String errorMsg = passwordContainer.getResourceString(StringRes.passwordFormatError);
                EmailFormatChecker.showToast(passwordContainer.activity, errorMsg);
            }
            passwordContainer.passwordContainer.setBackgroundResource(DrawableRes.inputboxBgError);
        } else {
            passwordContainer.passwordContainer.setBackgroundResource(DrawableRes.inputboxBgNormal);
        }
        // An empty string stands for a failed check below; a passing password is read again from
        // the field.
        String password;
        if (checked) {
            password = passwordContainer.passwordEdit.getText().toString();
        } else {
            password = "";
        }


        AccountInputHelper editTextContainer = LoginFormController.getInputHelper(owner);
        String emailStart = editTextContainer.emailEdit.getText().toString();
        Pattern uppercasePattern = Pattern.compile("(\\w*)[A-Z]");
        checked = EmailFormatChecker.isEmailValid(emailStart);
        if (!checked) {
            if (TextUtils.isEmpty(emailStart)) {
                String emptyMsg = editTextContainer.getResourceString(StringRes.emailEmptyHint);
                EmailFormatChecker.showToast(editTextContainer.activity, emptyMsg);
            } else {
                String errorMsg = editTextContainer.getResourceString(StringRes.emailFormatError);
                EmailFormatChecker.showToast(editTextContainer.activity, errorMsg);
            }
            editTextContainer.accountContainer.setBackgroundResource(DrawableRes.inputboxBgError);
        } else if (uppercasePattern.matcher(emailStart).lookingAt()) {
            String errorMessage = editTextContainer.getResourceString(StringRes.emailUppercaseError);
            EmailFormatChecker.showToast(editTextContainer.activity, errorMessage);
            editTextContainer.accountContainer.setBackgroundResource(DrawableRes.inputboxBgError);
            checked = false;
        } else {
            editTextContainer.accountContainer.setBackgroundResource(DrawableRes.inputboxBgNormal);
        }
        String email;
        if (checked) {
            email = editTextContainer.emailEdit.getText().toString();
        } else {
            email = "";
        }

        // Login proceeds only when neither value was blanked by a failed check.
        if (!"".equals(password) && !"".equals(email)) {
            LoginAccountAdapter hwLoginAdapter = (LoginAccountAdapter) LoginFormController.getLoginCallback(owner);
            hwLoginAdapter.activity.presenter.loginWithEmail(email, password);
            HWLoginActivity loginActivity = hwLoginAdapter.activity;
            loginActivity.showLoading(loginActivity.getString(StringRes.loadingHint));
        }
    }
}
