/*
 * Dismiss listener that returns HWLoginActivity to its default login screen whenever the attached
 * dialog is dismissed.
 */
package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

public class HWLoginDismissListener implements DialogInterface.OnDismissListener {
    public final HWLoginActivity activity;

    public HWLoginDismissListener(HWLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.showDefaultLogin();
    }
}
