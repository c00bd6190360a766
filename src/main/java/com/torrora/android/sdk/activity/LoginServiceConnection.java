/*
 * Keeps the login activity's email bind binder in step with the SDK service connection. The binder
 * is set on connect and cleared on disconnect.
 */
package com.torrora.android.sdk.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrora.android.sdk.service.SdkServices;

public class LoginServiceConnection implements ServiceConnection {
    public final HWLoginActivity activity;

    public LoginServiceConnection(HWLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.emailBinder = (SdkServices.EmailBindBinder) binder;
        // The binder is stored before onServiceBound runs, so that call and the listeners that use
        // emailBinder can reach it.
        HWLoginActivity.onServiceBound(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.emailBinder = null;
    }
}
