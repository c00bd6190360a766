/*
 * Links the billing service to the Google Play activity. On connect it stores the binder through
 * the activity's static setter and then sets up billing, and on disconnect it clears the binder to
 * null.
 */
package com.torrora.android.sdk.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrora.android.sdk.service.SdkServices.GooglePlayBillingBinder;

public class GooglePlayServiceConnection implements ServiceConnection {

    public final GooglePlayActivity activity;

    public GooglePlayServiceConnection(GooglePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is stored first and setup runs after it; any exception thrown by setup is
        // turned into payFailed instead of escaping the callback.
        GooglePlayActivity.setBillingBinder(activity, (GooglePlayBillingBinder) iBinder);
        try {
            GooglePlayActivity.setupBilling(activity);
        } catch (Exception e) {
            activity.payFailed("setup GooglePlay Exception");
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        GooglePlayActivity.setBillingBinder(activity, null);
    }
}
