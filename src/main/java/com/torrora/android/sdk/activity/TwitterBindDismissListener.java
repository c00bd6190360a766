package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

/**
 * The type Twitter bind dismiss listener.
 */
public class TwitterBindDismissListener implements DialogInterface.OnDismissListener {

    public final DialogActionListener dialogInfo;

    /**
     * Instantiates a new Twitter bind dismiss listener.
     *
     * @param dialogInfo the dialog info
     */
    public TwitterBindDismissListener(DialogActionListener dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    /**
     * Finishes the host activity on any dismissal of the refusal dialog, including the confirm
     * button and a back-key cancel.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialogInfo.host.activity.finish();
    }
}
