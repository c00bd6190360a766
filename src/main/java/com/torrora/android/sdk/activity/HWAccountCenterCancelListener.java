/*
 * Negative-button handler of the bind warning dialog; it ignores its owner argument and does
 * nothing, leaving the dialog's own button handling to close it.
 */
package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

public class HWAccountCenterCancelListener implements DialogInterface.OnClickListener {

    public HWAccountCenterCancelListener(HWAccountCenterClickListener owner) { }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
