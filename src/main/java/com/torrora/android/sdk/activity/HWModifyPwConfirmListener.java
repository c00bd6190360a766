/*
 * Message dialog confirm handler that closes HWModifyPwActivity, so confirming the dialog also
 * leaves the password change screen.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.dialog.MessageDialog;

public class HWModifyPwConfirmListener implements MessageDialog.DialogActionListener {
    public final HWModifyPwActivity activity;

    public HWModifyPwConfirmListener(HWModifyPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
