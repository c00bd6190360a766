/*
 * A singleton facade. init, login, pay, onCreate and onDestroy forward to the single
 * QuickGameSDKImpl instance. The other lifecycle, result and permission hooks do nothing. Results
 * come back through the nested interfaces: SDKCallback for start-up, login and logout, and
 * QGPaymentCallback for pay outcomes.
 */
package com.torrora.android.sdk;

import android.app.Activity;
import android.content.Intent;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.model.QGUserHolder;

/** The SDK's face to the game: each call hands on to QuickGameSDKImpl. */
public class QuickGameManager {

    public interface SDKCallback {
        /**
         * success is true when the app id given to init is not empty, and it is delivered on the
         * UI thread.
         */
        void onInitFinished(boolean success);

        /**
         * userData is null unless the holder's state code is 1; a cancelled login (code 3) also
         * arrives here.
         */
        void onLoginFinished(QGUserData userData, QGUserHolder userHolder);

        void onLogout();
    }

    public interface QGPaymentCallback {
        void onPaySuccess(String successCode, String successMessage, String orderId);

        void onPayFailed(String failCode, String errorMessage, String orderId);

        void onPayCancel(String failCode, String errorMessage, String orderId);
    }

    private static final QuickGameManager INSTANCE = new QuickGameManager();

    public static QuickGameManager getInstance() {
        return INSTANCE;
    }

    /**
     * The impl's instance is static final, so each call reaches the same object.
     */
    private QuickGameSDKImpl sdk() {
        return QuickGameSDKImpl.getInstance();
    }

    public void onCreate(Activity activity) {
        sdk().onCreate(activity);
    }

    public void init(Activity activity, String appId, SDKCallback callback) {
        sdk().init(activity, appId, callback);
    }

    public void login(Activity activity) {
        sdk().login(activity);
    }

    public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, QGPaymentCallback callback) {
        sdk().pay(activity, orderInfo, roleInfo, callback);
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        // The impl forgets its activity only when it is this same one.
        sdk().onDestroy(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
