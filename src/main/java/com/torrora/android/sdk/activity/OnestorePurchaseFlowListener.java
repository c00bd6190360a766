/*
 * Receives the outcome of the ONE store purchase screen. A successful purchase is passed to the
 * activity's pay service, with the app id from the SDK, to be verified as the current purchase.
 * Each error instead fails the payment with a message naming the step, and a need-update error
 * prompts for an update.
 */
package com.torrora.android.sdk.activity;

import com.onestore.iap.api.IapResult;
import com.onestore.iap.api.PurchaseClient;
import com.onestore.iap.api.PurchaseData;
import com.torrora.android.sdk.QuickGameSDKImpl;

import app.util.StringUtils;

public class OnestorePurchaseFlowListener implements PurchaseClient.PurchaseFlowListener {
    public final OnestorePayActivity activity;

    public OnestorePurchaseFlowListener(OnestorePayActivity activity) {
        this.activity = activity;
    }

    public void onError(IapResult errorResult) {
        String tag = OnestorePayActivity.TAG;
        StringUtils.newBuilder("launchPurchaseFlowAsync onError, ").append(errorResult.toString()).toString();
        activity.payFailed(StringUtils.newBuilder("launchPurchaseFlowAsync onError, ").append(errorResult.toString()).toString());
    }

    public void onErrorRemoteException() {
        String tag = OnestorePayActivity.TAG;
        activity.payFailed("launchPurchaseFlowAsync onError, 无法连接ONE store服务 ");
    }

    public void onErrorSecurityException() {
        String tag = OnestorePayActivity.TAG;
        activity.payFailed("launchPurchaseFlowAsync onError, 应用状态异常下请求支付 ");
    }

    public void onErrorNeedUpdateException() {
        String tag = OnestorePayActivity.TAG;
        activity.promptUpdate();
    }

    /**
     * Nothing is consumed here; the purchase goes only to the current-purchase verification,
     * unlike purchases found by the query listener, which go to history verification.
     */
    public void onSuccess(PurchaseData purchase) {
        String tag = OnestorePayActivity.TAG;
        StringUtils.newBuilder("launchPurchaseFlowAsync onSuccess, ").append(purchase.toString()).toString();
        OnestorePayActivity.getPayService(activity).verifyCurrentPurchase(purchase, QuickGameSDKImpl.OnestoreAppId);
    }
}
