/*
 * Keeps FacebookShareActivity's service reference matched to the bound service: the binder is cast
 * to PayService on connect and cleared to null on disconnect. FacebookShareServiceWaitTask polls
 * this reference until it is non-null.
 */
package com.torrora.android.sdk.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrora.android.sdk.service.SdkServices.PayService;

public class FacebookShareServiceConnection implements ServiceConnection {
    public final FacebookShareActivity activity;

    public FacebookShareServiceConnection(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        FacebookShareActivity.setService(activity, (PayService) service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        FacebookShareActivity.setService(activity, (PayService) null);
    }

}
