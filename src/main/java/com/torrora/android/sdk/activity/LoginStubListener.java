package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.ui.pages.DetailLoginPage;

/**
 * Implements the detail login page listener for the login activity, holding only that activity
 * reference and adding no behaviour of its own.
 */
public class LoginStubListener implements DetailLoginPage.DetailPageListener {
    public final HWLoginActivity activity;

    public LoginStubListener(HWLoginActivity activity) {
        this.activity = activity;
    }
}
