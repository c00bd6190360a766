// Stand-in for ONE store IAP SDK (com.onestore.iap.api.PurchaseData): a purchase read from its JSON text.
package com.onestore.iap.api;

import org.json.JSONObject;

public class PurchaseData {
    private final String purchaseData;
    private final String signature;
    private final JSONObject json;

    public PurchaseData(String purchaseData, String signature) {
        this.purchaseData = purchaseData;
        this.signature = signature;
        JSONObject parsed;
        try {
            parsed = new JSONObject(purchaseData);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        this.json = parsed;
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getPurchaseId() {
        return json.optString("purchaseId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return purchaseData;
    }
}
