package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.ui.pages.ExtraLoginPage;

/**
 * Implements the extra login page listener for the login activity, keeping only that activity
 * reference and adding no behaviour of its own.
 */
public class LoginUnusedListener implements ExtraLoginPage.ExtraPageListener {
    public final HWLoginActivity activity;

    public LoginUnusedListener(HWLoginActivity activity) {
        this.activity = activity;
    }
}
