package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

/**
 * No operation
 */
public class NoOpDialogListener implements DialogInterface.OnClickListener {

    /**
     * Instantiates a new Noop dialog listener.
     *
     * @param activity the activity
     */
    public NoOpDialogListener(HWAccountCenterActivity activity) {
        //do nothing
    }

    /**
     * For buttons that should only close the dialog, since AlertDialog dismisses itself after the
     * click.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}
