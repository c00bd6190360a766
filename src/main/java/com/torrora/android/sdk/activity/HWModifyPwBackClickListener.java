/*
 * Click listener for the back control that closes HWModifyPwActivity directly with finish instead
 * of going through back-key handling.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

public class HWModifyPwBackClickListener implements View.OnClickListener {
    public final HWModifyPwActivity activity;

    public HWModifyPwBackClickListener(HWModifyPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
