/*
 * Positive-button handler of the bind warning dialog: confirming goes on to switch account for the
 * activity held by the click listener that created the dialog.
 */
package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

public class HWAccountCenterBindListener implements DialogInterface.OnClickListener {
    public final HWAccountCenterClickListener owner;

    public HWAccountCenterBindListener(HWAccountCenterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HWAccountCenterActivity.switchAccount(owner.activity);
    }
}
