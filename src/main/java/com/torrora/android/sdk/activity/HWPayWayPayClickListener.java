/*
 * Pay click handler that opens the payment activity with the current order and role info as the
 * extras orderInfo and roleInfo. It then finishes the pay-way screen, so going back does not
 * return to it.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.view.View;

public class HWPayWayPayClickListener implements View.OnClickListener {
    public final HWPayWayActivity activity;

    public HWPayWayPayClickListener(HWPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HWPayActivity.class);
        intent.putExtra("orderInfo", HWPayWayActivity.getOrderInfo(activity));
        intent.putExtra("roleInfo", HWPayWayActivity.getRoleInfo(activity));
        activity.startActivity(intent);
        activity.finish();
    }
}
