/*
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

public class GooglePlayDialogDismissListener implements DialogInterface.OnClickListener {

    public GooglePlayDialogDismissListener(GooglePlayActivity activity) {
        }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
