/*
 * Login state listener for HWLoginActivity: a retry switches to the retry fragment, and an exit
 * clears the active fragment before finishing the activity.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.fragment.login.LoginFragment;

public class HWLoginStateListener implements LoginFragment.LoginStateListener {
    public final HWLoginActivity activity;

    public HWLoginStateListener(HWLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginRetry() {
        activity.showFragment(activity.getRetryFragment());
    }

    @Override
    public void onLoginExit() {
        activity.activeFragment = null;
        activity.finish();
    }
}
