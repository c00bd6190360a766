/*
 * Cancel click handler on the pay-way screen. It reports a cancelled payment to the SDK's payment
 * callback with the order subject, the order number and the code "5", then finishes the activity.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

import com.torrora.android.sdk.QuickGameSDKImpl;

public class HWPayWayCancelClickListener implements View.OnClickListener {
    public final HWPayWayActivity activity;

    public HWPayWayCancelClickListener(HWPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuickGameSDKImpl.getInstance().getPaymentCallback().onPayCancel(HWPayWayActivity.getOrderInfo(activity).getOrderSubject(), HWPayWayActivity.getOrderInfo(activity).getQkOrderNo(), "5");
        activity.finish();
    }
}
