/*
 * Runnable that closes HWLoginActivity's loading dialog if it is showing. It then shows the
 * activity's login fragment when that fragment reports it can show, and the default login
 * otherwise.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.fragment.login.LoginFragment;

public class HWLoginRefreshTask implements Runnable {
    public final HWLoginActivity activity;

    public HWLoginRefreshTask(HWLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        androidx.fragment.app.DialogFragment dialog = activity.loadingDialog;
        // The fragment can exist before its Dialog is created, so each link is checked before
        // isShowing is called.
        if (dialog != null && dialog.getDialog() != null && activity.loadingDialog.getDialog().isShowing()) {
            activity.loadingDialog.dismiss();
        }

        final LoginFragment loginFragment = activity.getLoginFragment();
        if (loginFragment.canShow(activity)) {
            activity.showFragment(loginFragment);
        } else {
            activity.showDefaultLogin();
        }
    }
}
