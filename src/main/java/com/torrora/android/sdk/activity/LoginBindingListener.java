/*
 * Implements the option login page listener for the login activity, holding only that activity
 * reference and adding no behaviour of its own.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.ui.pages.OptionLoginPage;

public class LoginBindingListener implements OptionLoginPage.OptionPageListener {
    public final HWLoginActivity activity;

    public LoginBindingListener(HWLoginActivity activity) {
        this.activity = activity;
    }
}
