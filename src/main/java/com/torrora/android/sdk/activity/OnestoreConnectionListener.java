/*
 * Reacts to the ONE store service connection. Once connected it starts the billing-supported
 * check, a disconnect fails the payment, and a need-update error makes the activity prompt for an
 * update.
 */
package com.torrora.android.sdk.activity;

import com.onestore.iap.api.PurchaseClient;

public class OnestoreConnectionListener implements PurchaseClient.ServiceConnectionListener {

    public final OnestorePayActivity activity;

    public OnestoreConnectionListener(OnestorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorNeedUpdateException() {
        String tag = OnestorePayActivity.TAG;
        activity.promptUpdate();
    }

    @Override
    public void onConnected() {
        String tag = OnestorePayActivity.TAG;
        OnestorePayActivity.checkBillingSupported(activity);
    }

    @Override
    public void onDisconnected() {
        String tag = OnestorePayActivity.TAG;
        activity.payFailed("Service disconnected");
    }
}
