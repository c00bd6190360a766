/*
 * Connects the account center to the SDK service. It stores the service's local binder in the
 * activity's public field and tells the binder it is connected, then clears that field when the
 * connection drops.
 */
package com.torrora.android.sdk.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrora.android.sdk.service.SdkServices.LocalBinder;

/**
 * The type Hw service connection.
 */
public class HWServiceConnection implements ServiceConnection {
    public final HWAccountCenterActivity activity;

    /**
     * Instantiates a new Hw service connection.
     *
     * @param activity the activity
     */
    public HWServiceConnection(HWAccountCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast works only for an in-process service whose binder is a LocalBinder; onConnected
        // runs right after the field is set.
        activity.serviceBinder = (LocalBinder) iBinder;
        activity.serviceBinder.onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // After this, code reading serviceBinder must expect null until the service connects
        // again.
        activity.serviceBinder = null;
    }

}
