/*
 * Dialog button handler that dismisses the dialog first and then asks the activity it was built
 * with to retry the payment.
 */
package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

public class GooglePlayRetryDialogListener implements DialogInterface.OnClickListener {

    public final GooglePlayActivity activity;

    public GooglePlayRetryDialogListener(GooglePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.retryPayment();   }
}
