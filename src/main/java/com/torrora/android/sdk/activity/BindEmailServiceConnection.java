/*
 * Links a bound service to the bind-email activity. On connect it casts the service's binder to
 * the email-binding binder type and stores it through the activity's static setter, and on
 * disconnect it clears it to null.
 */
package com.torrora.android.sdk.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrora.android.sdk.service.SdkServices.EmailBindBinder;

public class BindEmailServiceConnection implements ServiceConnection {

    public final BindEmailActivity activity;

    public BindEmailServiceConnection(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BindEmailActivity.setBindBinder(activity, (EmailBindBinder) service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BindEmailActivity.setBindBinder(activity, null);
    }
}
