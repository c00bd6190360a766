/*
 * Links the ONE store payment activity to the bound SDK service. On connect it stores the binder
 * through the activity's static setter, then asks the activity's pay service to set up payment
 * with the order and role info. On disconnect it clears the binder to null.
 */
package com.torrora.android.sdk.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrora.android.sdk.service.SdkServices.GooglePlayBillingBinder;

public class OnestoreServiceConnection implements ServiceConnection {
    public final OnestorePayActivity activity;

    public OnestoreServiceConnection(OnestorePayActivity activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        String tag = OnestorePayActivity.TAG;
        OnestorePayActivity.setBillingBinder(activity, (GooglePlayBillingBinder) service);
        try {
            // The binder is stored before this call; an exception from setup is caught and turned
            // into payFailed, so a setup failure ends the payment instead of escaping the
            // callback.
            OnestorePayActivity.getPayService(activity).setupPayment(OnestorePayActivity.getOrderInfo(activity), OnestorePayActivity.getRoleInfo(activity));
        } catch (Exception e) {
            activity.payFailed("setup Onestore Exception");
            e.printStackTrace();
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        String tag = OnestorePayActivity.TAG;
        OnestorePayActivity.setBillingBinder(activity, null);
    }
}
