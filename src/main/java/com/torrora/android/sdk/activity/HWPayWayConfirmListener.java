/*
 * Click listener that passes the activity's order and role info to the SDK's confirmPayWay, using
 * the SDK's stored activity. The SDK call is made before HWPayWayActivity is closed.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

import com.torrora.android.sdk.QuickGameSDKImpl;

public class HWPayWayConfirmListener implements View.OnClickListener {
    public final HWPayWayActivity activity;

    public HWPayWayConfirmListener(HWPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuickGameSDKImpl.getInstance().confirmPayWay(QuickGameSDKImpl.getInstance().getActivity(), HWPayWayActivity.getOrderInfo(activity), HWPayWayActivity.getRoleInfo(activity));
        activity.finish();
    }
}
