package com.torrora.android.sdk.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

/**
 * A leftover purchase consumed in the background: nothing is reported; the polling may take the
 * next one.
 */
public class SilentConsumeListener implements ConsumeResponseListener {

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            GooglePlayBilling.pendingPurchase = null;
        } else {
            Log.w("GooglePlayBilling", "consume leftover purchase failed:" + billingResult.getDebugMessage());
        }
    }
}
