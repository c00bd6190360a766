// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (Billing 2.x shape): only the members
// the SDK calls. It talks to FakePlayStore, a store where nothing is paid unless a test says so; callbacks are posted to
// the main looper, as the real library delivers them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only returns the builder; in Billing 2.x, build() throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        final BillingResult result = FakePlayStore.result(FakePlayStore.setupCode,
                FakePlayStore.setupCode == BillingResponseCode.OK ? "" : "Google Play billing is unavailable");
        main.post(() -> stateListener.onBillingSetupFinished(result));
    }

    /**
     * Every requested SKU gets details here, even one the store never listed. The library returns
     * only products that exist.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.getSkuType() + "\"}"));
        }
        main.post(() -> responseListener.onSkuDetailsResponse(FakePlayStore.result(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase purchase = FakePlayStore.buy(params.getSkuDetails().getSku());
        if (purchase == null) {
            main.post(() -> listener.onPurchasesUpdated(FakePlayStore.result(BillingResponseCode.USER_CANCELED, "canceled"), null));
        } else {
            main.post(() -> listener.onPurchasesUpdated(FakePlayStore.result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        }
        return FakePlayStore.result(BillingResponseCode.OK, "");
    }

    /**
     * skuType is ignored, and every owned purchase comes back.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(FakePlayStore.owned());
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        final int code = FakePlayStore.consume(params.getPurchaseToken());
        main.post(() -> responseListener.onConsumeResponse(FakePlayStore.result(code, code == 0 ? "" : "item not owned"), params.getPurchaseToken()));
    }
}
