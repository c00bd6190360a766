/*
 * Closes the account center on tap. It first reloads the activity's bind info from the shared
 * service instance, then tells any registered user-center listener that the center was left, then
 * finishes the activity.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.service.SdkServices;

/**
 * 退出用户中心listener
 */
public class HWAccountLogoutListener implements View.OnClickListener {

    public final HWAccountCenterActivity activity;

    /**
     * Instantiates a new Hw account logout listener.
     *
     * @param activity the activity
     */
    public HWAccountLogoutListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HWAccountCenterActivity.setBindInfo(activity, SdkServices.Holder.INSTANCE.getBindInfo());
        // A missing bind info is replaced with an empty QGUserBindInfo, so later readers of the
        // activity's field do not meet null.
        if (HWAccountCenterActivity.getBindInfo(activity) == null) {
            HWAccountCenterActivity.setBindInfo(activity, new QGUserBindInfo());
        }
        // The listener is optional; without one, the activity still finishes.
        if (QuickGameSDKImpl.getInstance().getUserCenterListener() != null) {
            QuickGameSDKImpl.getInstance().getUserCenterListener().onexitUserCenter();
        }
        activity.finish();
    }
}
