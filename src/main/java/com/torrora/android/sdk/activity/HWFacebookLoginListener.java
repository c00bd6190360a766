/*
 * Facebook login listener that only stores an HWLoginActivity reference and declares no methods of
 * its own.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.fragment.login.FacebookLoginFragment;

public class HWFacebookLoginListener implements FacebookLoginFragment.FacebookLoginListener {
    public final HWLoginActivity activity;

    public HWFacebookLoginListener(HWLoginActivity activity) {
        this.activity = activity;
    }
}
