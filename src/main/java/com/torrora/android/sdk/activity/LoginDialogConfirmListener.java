/*
 * When the dialog button is pressed, this hands the token captured at construction to the
 * activity's email binder through confirmToken. The button index is ignored.
 */
package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

public class LoginDialogConfirmListener implements DialogInterface.OnClickListener {
    public final HWLoginActivity activity;

    public final String token;

    public LoginDialogConfirmListener(HWLoginActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.emailBinder.confirmToken(token);
    }
}
