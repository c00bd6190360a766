package com.torrora.android.sdk.billing;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.activity.GooglePlayActivity;

import java.util.TimerTask;

/**
 * Leftover purchase: one of the order saved before this payment ("quickOrder") that is still
 * owned. It is sent to the server one at a time; the reply comes back as a broadcast. The goods
 * being paid now are left to the pay screen.
 */
public class PollPurchasesTask extends TimerTask {
    public final GooglePlayBilling billing;
    public final String quickNum;
    public final String sku;

    public PollPurchasesTask(GooglePlayBilling billing) {
        this.billing = billing;
        SharedPreferences prefs = GooglePlayBilling.activity.getSharedPreferences("quickOrder", 0);
        this.quickNum = prefs.getString("quickNum", "");
        this.sku = prefs.getString("sku", "");
    }

    @Override
    public void run() {
        if (GooglePlayBilling.pendingPurchase != null || GooglePlayBilling.paymentService == null
                || sku.equals(GooglePlayActivity.getOrderInfo((GooglePlayActivity) GooglePlayBilling.activity).getGoodsId())) {
            return;
        }
        for (Purchase purchase : GooglePlayBilling.billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
            if (sku.equals(purchase.getSku())) {
                GooglePlayBilling.pendingPurchase = purchase;
                GooglePlayBilling.paymentService.verifyOnNotPaying(GooglePlayBilling.activity, purchase.getOriginalJson(), purchase.getSignature(), quickNum);
                return;
            }
        }
    }
}
