/*
 * Closes the login activity from a dialog button. It first clears the presenter so that
 * LoginMessageHandler ignores any messages that arrive afterwards.
 */
package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

public class LoginExitDialogListener implements DialogInterface.OnClickListener {
    public final HWLoginActivity activity;

    public LoginExitDialogListener(HWLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter = null;
        activity.finish();
    }
}
