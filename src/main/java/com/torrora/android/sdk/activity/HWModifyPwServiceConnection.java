/*
 * Connects HWModifyPwActivity to the SDK's local service. On connect it stores the binder on the
 * activity and, if a login response exists without user info, asks the binder to refresh that
 * info; on disconnect it clears the binder. HWModifyPwSubmitClickListener sends the password
 * change through this binder field.
 */
package com.torrora.android.sdk.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrora.android.sdk.login.LoginResponse;
import com.torrora.android.sdk.service.SdkServices;

public class HWModifyPwServiceConnection implements ServiceConnection {
    public final HWModifyPwActivity activity;

    public HWModifyPwServiceConnection(HWModifyPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.binder = (SdkServices.LocalBinder) iBinder;
        LoginResponse loginResponse = SdkServices.Holder.INSTANCE.loginResponse;
        if (loginResponse != null && loginResponse.userInfo == null) {
            activity.binder.refreshUserInfo();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.binder = null;
    }
}
