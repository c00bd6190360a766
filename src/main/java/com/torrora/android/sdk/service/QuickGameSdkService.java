/*
 * An Android bound service that returns a different binder object for each intent action, so every
 * client gets the binder matching the action it bound with. The four binders are created once with
 * the service and handed to every client that binds with the same action. The login binder gets
 * the service itself as its Context for the account stores.
 */
package com.torrora.android.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK service. Each screen binds it with one of the actions below and gets that action's binder.
 */
public class QuickGameSdkService extends Service {
    public static final String ACTION_LOGIN = "com.torrora.android.sdk.LOGIN_SERVICE";
    public static final String ACTION_USER = "com.torrora.android.sdk.USER_SERVICE";
    public static final String ACTION_PAYMENT = "com.torrora.android.sdk.PAYMENT_SERVICE";
    public static final String ACTION_SHARE = "com.torrora.android.sdk.SHARE_SERVICE";

    private final SdkServices.LocalBinder localBinder = new SdkServices.LocalBinder();
    private final SdkServices.EmailBindBinder emailBindBinder = new SdkServices.EmailBindBinder(this);
    private final SdkServices.GooglePlayBillingBinder billingBinder = new SdkServices.GooglePlayBillingBinder();
    private final SdkServices.PayService payService = new SdkServices.PayService();

    @Override
    public IBinder onBind(Intent intent) {
        String action = intent.getAction();
        if (ACTION_LOGIN.equals(action)) {
            // The login action gets the EmailBindBinder, which holds the email, third-party, token
            // and guest logins.
            return emailBindBinder;
        } else if (ACTION_USER.equals(action)) {
            return localBinder;
        } else if (ACTION_PAYMENT.equals(action)) {
            return billingBinder;
        } else if (ACTION_SHARE.equals(action)) {
            // The share action gets the PayService binder, which holds the Facebook share calls.
            return payService;
        }
        // An intent with no action or any other action gets null, so no binder is handed to that
        // client.
        return null;
    }
}
