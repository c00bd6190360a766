/*
 * Confirm handler for a message dialog in HWLoginActivity that carries an order number into a
 * newly created login fragment. The activity's first-login mode chooses between the first and
 * second login fragment. The new fragment is stored on the activity, given the order number and
 * then shown.
 */
package com.torrora.android.sdk.activity;

import com.torrora.android.sdk.dialog.MessageDialog;
import com.torrora.android.sdk.fragment.login.FirstLoginFragment;
import com.torrora.android.sdk.fragment.login.SecondLoginFragment;

public class HWLoginConfirmListener implements MessageDialog.DialogActionListener {
    public final HWLoginActivity activity;
    public final String orderNo;

    public HWLoginConfirmListener(HWLoginActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onConfirm() {
        if (HWLoginActivity.isFirstLoginMode(activity)) {
            // Each confirm creates a new fragment that replaces the stored one, so the order
            // number is always set on the instance that is about to be shown.
            HWLoginActivity.setFirstLoginFragment(activity, (FirstLoginFragment) activity.createFirstLoginFragment());
            HWLoginActivity.getFirstLoginFragment(activity).setOrderNo(orderNo);
            activity.showFragment(HWLoginActivity.getFirstLoginFragment(activity));
        } else {
            HWLoginActivity.setSecondLoginFragment(activity, (SecondLoginFragment) activity.createSecondLoginFragment());
            HWLoginActivity.getSecondLoginFragment(activity).setOrderNo(orderNo);
            activity.showFragment(HWLoginActivity.getSecondLoginFragment(activity));
        }
    }
}
