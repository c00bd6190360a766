package com.torrora.android.sdk.billing;

/**
 * Billing failures reported back to the pay screen: setup (connection, order or product details)
 * and consume after a verified purchase.
 */
public interface PayCallback {
    void onSetupFailed(String errMsg);

    void onConsumeFailed(String errMsg);
}
