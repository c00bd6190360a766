// Stand-in for the Google Play store behind com.android.billingclient.api: the control a test uses. By default nothing is
// paid: setup works, nothing is owned and every purchase flow comes back cancelled. payNext(sku) makes the next flow for
// that sku buy it; own(sku) puts an owned, unconsumed purchase in place. Purchases stay owned until consumed. The
// stand-in SDK server asks issued(token) whether the store sold a purchase, as a real server asks Google.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FakePlayStore {
    public static int setupCode = BillingClient.BillingResponseCode.OK;
    private static String nextSku;
    private static int counter;
    private static final Map<String, Purchase> issued = new HashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();

    private FakePlayStore() {
    }

    public static synchronized void payNext(String sku) {
        nextSku = sku;
    }

    public static synchronized Purchase own(String sku) {
        Purchase purchase = issue(sku);
        owned.add(purchase);
        return purchase;
    }

    public static synchronized void reset() {
        setupCode = BillingClient.BillingResponseCode.OK;
        nextSku = null;
        issued.clear();
        owned.clear();
    }

    /** The purchase the store sold under this token, signed as it was, or null. */
    public static synchronized Purchase issued(String token) {
        return issued.get(token);
    }

    public static synchronized List<Purchase> owned() {
        return new ArrayList<>(owned);
    }

    static synchronized Purchase buy(String sku) {
        if (nextSku == null || !nextSku.equals(sku)) {
            return null;
        }
        nextSku = null;
        return own(sku);
    }

    static synchronized int consume(String token) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(token)) {
                owned.remove(purchase);
                return BillingClient.BillingResponseCode.OK;
            }
        }
        return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static Purchase issue(String sku) {
        counter++;
        String token = "token-" + counter + "-" + sku;
        String json = "{\"orderId\":\"GPA." + counter + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":0,\"purchaseTime\":" + System.currentTimeMillis() + "}";
        Purchase purchase = new Purchase(json, "sig-" + Integer.toHexString(json.hashCode()));
        issued.put(token, purchase);
        return purchase;
    }
}
