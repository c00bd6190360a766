/*
 * Scans the cached owned in-app purchases for the verified product and consumes the first match.
 */
package com.torrora.android.sdk.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.activity.GooglePlaySetupCallback;

/**
 * After the server verified the purchase: finds it among the owned purchases and consumes it.
 */
public class QueryPurchasesTask implements Runnable {
    public final GooglePlayBilling billing;
    public final String productId;

    public QueryPurchasesTask(GooglePlayBilling billing, String productId) {
        this.billing = billing;
        this.productId = productId;
    }

    @Override
    public void run() {
        for (Purchase purchase : GooglePlayBilling.billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
            if (productId.equals(purchase.getSku())) {
                GooglePlayBilling.consumePurchase(purchase);
                return;
            }
        }
        ((GooglePlaySetupCallback) GooglePlayBilling.payCallback).activity.payFailed("purchase not found");
    }
}
