/*
 * Publishes the bound service's binder in GooglePlayBilling.paymentService while connected and
 * sets it to null on disconnect; PollPurchasesTask skips each run while it is null.
 */
package com.torrora.android.sdk.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrora.android.sdk.service.SdkServices.GooglePlayBillingBinder;

/**
 * Keeps the pay service's binder for the leftover-purchase polling.
 */
public class PaymentServiceConnection implements ServiceConnection {
    public final GooglePlayBilling billing;

    public PaymentServiceConnection(GooglePlayBilling billing) {
        this.billing = billing;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The service must return a GooglePlayBillingBinder from onBind, or this cast throws.
        GooglePlayBilling.paymentService = (GooglePlayBillingBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        GooglePlayBilling.paymentService = null;
    }
}
