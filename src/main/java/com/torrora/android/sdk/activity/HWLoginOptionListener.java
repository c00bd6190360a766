/*
 * Login option listener that only stores an HWLoginActivity reference and declares no methods of
 * its own.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.fragment.login.LoginOptionFragment;

public class HWLoginOptionListener implements LoginOptionFragment.LoginListener {
    public final HWLoginActivity activity;

    public HWLoginOptionListener(HWLoginActivity activity) {
        this.activity = activity;
    }
}
