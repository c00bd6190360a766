/*
 * Dialog click listener with an empty handler; the HWLoginActivity argument is accepted but not
 * stored.
 */
package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

public class HWLoginNoopDialogListener implements DialogInterface.OnClickListener {
    public HWLoginNoopDialogListener(HWLoginActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
