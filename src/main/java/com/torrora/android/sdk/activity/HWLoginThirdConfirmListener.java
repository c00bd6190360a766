/*
 * Confirm handler that creates a new third-party login fragment, stores it on HWLoginActivity,
 * passes it the order number captured at construction and shows it. Each confirm replaces any
 * earlier fragment.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.dialog.MessageDialog;

public class HWLoginThirdConfirmListener implements MessageDialog.DialogActionListener {
    public final HWLoginActivity activity;
    public final String orderNo;

    public HWLoginThirdConfirmListener(HWLoginActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onConfirm() {
        HWLoginActivity.setThirdLoginFragment(activity, activity.createThirdLoginFragment());
        HWLoginActivity.getThirdLoginFragment(activity).setOrderNo(orderNo);
        activity.showFragment(HWLoginActivity.getThirdLoginFragment(activity));
    }
}
