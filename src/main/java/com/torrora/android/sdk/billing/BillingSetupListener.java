/*
 * Reacts to the Play billing connection through GooglePlayBilling's static state, payCallback,
 * autoQuery and billingClient. A failed setup goes to payCallback; a working one may start polling
 * and then resumes the activity's order.
 */
package com.torrora.android.sdk.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.activity.GooglePlayActivity;

/**
 * Setup done: an owned purchase of the same goods is verified as history first; otherwise the
 * server creates the order. Leftover purchases are polled from here on.
 */
public class BillingSetupListener implements BillingClientStateListener {
    public final GooglePlayBilling billing;
    public final Activity activity;

    public BillingSetupListener(GooglePlayBilling billing, Activity activity) {
        this.billing = billing;
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            GooglePlayBilling.payCallback.onSetupFailed(billingResult.getDebugMessage());
            return;
        }
        // The activity passed in must be a GooglePlayActivity; any other one fails here with
        // ClassCastException.
        GooglePlayActivity payActivity = (GooglePlayActivity) activity;
        if (GooglePlayBilling.autoQuery) {
            // Polling starts before the purchase check, so it also runs when the order below
            // returns early.
            billing.startPolling();
        }
        String goodsId = GooglePlayActivity.getOrderInfo(payActivity).getGoodsId();
        // queryPurchases returns the client's cached owned in-app purchases; only the first one
        // whose SKU matches is used.
        for (Purchase purchase : GooglePlayBilling.billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
            if (goodsId.equals(purchase.getSku())) {
                GooglePlayActivity.setHistoryPurchase(payActivity, purchase);
                // Reads the order number saved under "quickOrder"; with none saved, an empty
                // string is still sent.
                String quickNum = activity.getSharedPreferences("quickOrder", 0).getString("quickNum", "");
                GooglePlayActivity.getPayPresenter(payActivity).verifyHistory(purchase.getOriginalJson(), purchase.getSignature(), quickNum);
                return;
            }
        }
        // Reached only when no owned purchase has this SKU; the presenter then makes a new order.
        GooglePlayActivity.getPayPresenter(payActivity).setupPayment(GooglePlayActivity.getOrderInfo(payActivity), GooglePlayActivity.getRoleInfo(payActivity));
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
