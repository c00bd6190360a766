/*
 * Dismiss listener that closes BindThirdLoginActivity whenever the dialog it is attached to is
 * dismissed.
 */
package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

public class BindThirdLoginDismissListener implements DialogInterface.OnDismissListener {
    public final BindThirdLoginActivity activity;

    public BindThirdLoginDismissListener(BindThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }

}
