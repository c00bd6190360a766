/*
 * Click handler for one payment option. Each instance carries its payType, and on click it opens
 * the payment activity with that type plus the order and role info, then finishes the pay-way
 * screen.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.view.View;

public class HWPayWayTypeClickListener implements View.OnClickListener {
    public final HWPayWayActivity activity;

    public final String payType;

    public HWPayWayTypeClickListener(HWPayWayActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HWPayActivity.class);
        intent.putExtra("orderInfo", HWPayWayActivity.getOrderInfo(activity));
        intent.putExtra("roleInfo", HWPayWayActivity.getRoleInfo(activity));
        intent.putExtra("payType", payType);
        activity.startActivity(intent);
        activity.finish();
    }
}
