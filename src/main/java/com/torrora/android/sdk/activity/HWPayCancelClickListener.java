/*
 * Click listener for a cancel chosen by the user: it closes HWPayActivity, then reports the
 * cancellation to the SDK's payment callback with the order subject, order number and the fixed
 * code "2".
 */
package com.torrora.android.sdk.activity;

import android.view.View;

import com.torrora.android.sdk.QuickGameSDKImpl;

public class HWPayCancelClickListener implements View.OnClickListener {
    public final HWPayActivity activity;

    public HWPayCancelClickListener(HWPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // 主动取消，返回客户端
        QuickGameSDKImpl.getInstance().getPaymentCallback().onPayCancel(HWPayActivity.getOrderInfo(activity).getOrderSubject(), HWPayActivity.getOrderInfo(activity).getQkOrderNo(), "2");
    }
}
