/*
 * Handles the ONE store answer to the billing-supported check. On success it moves on to querying
 * existing in-app purchases, with the activity's query listener receiving the result. Errors end
 * the payment through payFailed, and a need-update error asks the activity to prompt for an
 * update.
 */
package com.torrora.android.sdk.activity;

import com.onestore.iap.api.IapEnum;
import com.onestore.iap.api.IapResult;
import com.onestore.iap.api.PurchaseClient;

import app.util.StringUtils;

public class OnestoreBillingSupportedListener implements PurchaseClient.BillingSupportedListener {
    public final OnestorePayActivity activity;

    public OnestoreBillingSupportedListener(OnestorePayActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        String tag = OnestorePayActivity.TAG;
        String productType = IapEnum.ProductType.IN_APP.getType();
        OnestorePayActivity.getPurchaseClient(activity).queryPurchasesAsync(5, productType, activity.queryPurchaseListener);
    }

    public void onError(IapResult errorResult) {
        // The IapResult's text is appended, so the failure message carries the store's own error
        // details.
        activity.payFailed(StringUtils.newBuilder("isBillingSupportedAsync onError:").append(errorResult.toString()).toString());
    }

    public void onErrorRemoteException() {
        String tag = OnestorePayActivity.TAG;
        activity.payFailed("isBillingSupportedAsync onError, 无法连接ONE store服务");
    }

    public void onErrorSecurityException() {
        String tag = OnestorePayActivity.TAG;
        activity.payFailed("isBillingSupportedAsync onError, 应用状态异常下请求支付.");
    }

    public void onErrorNeedUpdateException() {
        String tag = OnestorePayActivity.TAG;
        activity.promptUpdate();
    }
}
