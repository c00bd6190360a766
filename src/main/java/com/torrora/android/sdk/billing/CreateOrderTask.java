/*
 * run asks the store for one SKU's details with this object as the listener; the answer caches the
 * details in GooglePlayBilling.skuDetailsMap and starts the purchase flow on the given activity. A
 * failure at either step goes to payCallback.onSetupFailed with the store's debug message, and the
 * flow then stops here.
 */
package com.torrora.android.sdk.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.torrora.android.sdk.bean.QGUserData;

import java.util.Collections;
import java.util.List;

/**
 * Asks the store for the goods' details, then launches the purchase flow; its result comes to
 * GooglePlayBilling.onPurchasesUpdated.
 */
public class CreateOrderTask implements Runnable, SkuDetailsResponseListener {
    public final String sku;
    public final QGUserData userData;
    public final Activity activity;

    public CreateOrderTask(String sku, QGUserData userData, Activity activity) {
        this.sku = sku;
        this.userData = userData;
        this.activity = activity;
    }

    @Override
    public void run() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(sku))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        // Asynchronous: the result comes back in onSkuDetailsResponse on this same object.
        GooglePlayBilling.billingClient.querySkuDetailsAsync(params, this);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // An OK code with a null or empty list also counts as failure, since there is then nothing
        // to buy.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null || skuDetailsList.isEmpty()) {
            GooglePlayBilling.payCallback.onSetupFailed("query sku details failed:" + billingResult.getDebugMessage());
            return;
        }
        for (SkuDetails details : skuDetailsList) {
            // Cached by SKU in the shared map, so entries stay there for later orders.
            GooglePlayBilling.skuDetailsMap.put(details.getSku(), details);
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(GooglePlayBilling.skuDetailsMap.get(sku)).build();
        BillingResult result = GooglePlayBilling.billingClient.launchBillingFlow(activity, flowParams);
        // This code only tells whether the purchase screen opened; the purchase result arrives
        // later in GooglePlayBilling.onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            GooglePlayBilling.payCallback.onSetupFailed(result.getDebugMessage());
        }
    }
}
