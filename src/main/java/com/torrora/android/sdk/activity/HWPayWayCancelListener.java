/*
 * Click listener that passes the activity's order and role info to the SDK's cancelPayWay, using
 * the SDK's stored activity rather than HWPayWayActivity, and then closes HWPayWayActivity.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

import com.torrora.android.sdk.QuickGameSDKImpl;

public class HWPayWayCancelListener implements View.OnClickListener{
    public final HWPayWayActivity activity;

    public HWPayWayCancelListener(HWPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuickGameSDKImpl.getInstance().cancelPayWay(QuickGameSDKImpl.getInstance().getActivity(), HWPayWayActivity.getOrderInfo(activity), HWPayWayActivity.getRoleInfo(activity));
        activity.finish();
    }
}
