/*
 * Last step of a payment: an OK consume clears the saved "quickOrder" data and tells the pay
 * activity of success; any other code goes to payCallback.onConsumeFailed.
 */
package com.torrora.android.sdk.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.torrora.android.sdk.activity.GooglePlaySetupCallback;

/**
 * Consumed: the saved order is done with and the payment succeeded.
 */
public class ConsumeListener implements ConsumeResponseListener {

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            GooglePlayBilling.payCallback.onConsumeFailed(billingResult.getDebugMessage());
            return;
        }
        // payCallback must be a GooglePlaySetupCallback here; its activity field is the pay
        // screen.
        GooglePlaySetupCallback callback = (GooglePlaySetupCallback) GooglePlayBilling.payCallback;
        // commit writes at once, so the saved order is cleared before success is reported.
        callback.activity.getSharedPreferences("quickOrder", 0).edit().clear().commit();
        callback.activity.paySuccess("pay success");
    }
}
