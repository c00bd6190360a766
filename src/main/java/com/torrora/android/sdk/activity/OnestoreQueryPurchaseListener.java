/*
 * Decides, from the owned in-app purchases that ONE store reports, whether to resume an old
 * purchase or start a new one. An empty list, or an in-app list with no entry matching the order's
 * goods id, launches the purchase flow with the order number as developer payload. A matching
 * entry is sent to the pay service for history verification instead. Errors fail the payment, and
 * a need-update error prompts for an update.
 */
package com.torrora.android.sdk.activity;

import com.onestore.iap.api.IapEnum;
import com.onestore.iap.api.IapResult;
import com.onestore.iap.api.PurchaseClient;
import com.onestore.iap.api.PurchaseData;
import com.torrora.android.sdk.QuickGameSDKImpl;

import app.util.StringUtils;

import java.util.Iterator;
import java.util.List;

public class OnestoreQueryPurchaseListener implements PurchaseClient.QueryPurchaseListener {
    public final OnestorePayActivity activity;

    public OnestoreQueryPurchaseListener(OnestorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<PurchaseData> purchaseDataList, String productType) {
        String tag = OnestorePayActivity.TAG;
        StringUtils.newBuilder("queryPurchasesAsync onSuccess, ").append(purchaseDataList.toString()).toString();
        // With nothing owned, a new purchase is launched at once, carrying the order number as
        // devPayload and the product type from the query, with results going to the activity's
        // purchaseFlowListener.
        if (purchaseDataList.isEmpty()) {
            String devPayload = OnestorePayActivity.getOrderInfo(activity).getQkOrderNo();
            String payloadTag = OnestorePayActivity.TAG;
            StringUtils.concat("set devPayload:", devPayload);
            OnestorePayActivity.getPurchaseClient(activity).launchPurchaseFlowAsync(5, activity, 2001,
                    OnestorePayActivity.getOrderInfo(activity).getGoodsId(), "", productType, devPayload, "", false, activity.purchaseFlowListener);
            return;
        }
        // Matching runs only for in-app results, and product ids are compared ignoring case, e.g.
        // an owned gem_01 matches an order goods id GEM_01.
        if (IapEnum.ProductType.IN_APP.getType().equalsIgnoreCase(productType)) {
            Iterator it = purchaseDataList.iterator();
            while (it.hasNext()) {
                PurchaseData purchase = (PurchaseData) it.next();
                if (purchase.getProductId().equalsIgnoreCase(OnestorePayActivity.getOrderInfo(activity).getGoodsId())) {
                    String purchaseTag = OnestorePayActivity.TAG;
                    StringUtils.newBuilder("purchase.getProductId()==").append(purchase.getProductId()).toString();
                    // The first match is verified as a history purchase and the method returns, so
                    // later matches in the list are not looked at.
                    OnestorePayActivity.getPayService(activity).verifyHistoryPurchase(purchase, QuickGameSDKImpl.OnestoreAppId);
                    return;
                }
            }
            // No owned purchase matches this order's goods id, so a fresh purchase is launched
            // exactly as in the empty-list case.
            String devPayload2 = OnestorePayActivity.getOrderInfo(activity).getQkOrderNo();
            String payloadTag2 = OnestorePayActivity.TAG;
            StringUtils.concat("set devPayload:", devPayload2);
            OnestorePayActivity.getPurchaseClient(activity).launchPurchaseFlowAsync(5, activity, 2001,
                    OnestorePayActivity.getOrderInfo(activity).getGoodsId(), "", productType, devPayload2, "", false, activity.purchaseFlowListener);
        }
    }

    @Override
    public void onError(IapResult errorResult) {
        String tag = OnestorePayActivity.TAG;
        StringUtils.newBuilder("queryPurchasesAsync onError, ").append(errorResult.toString()).toString();
        activity.payFailed(StringUtils.newBuilder("queryPurchasesAsync onError, ").append(errorResult.toString()).toString());
    }

    @Override
    public void onErrorRemoteException() {
        String tag = OnestorePayActivity.TAG;
        activity.payFailed("queryPurchasesAsync onError, 无法连接ONE store服务");
    }

    @Override
    public void onErrorSecurityException() {
        String tag = OnestorePayActivity.TAG;
        activity.payFailed("queryPurchasesAsync onError, 应用状态异常下请求支付");
    }

    @Override
    public void onErrorNeedUpdateException() {
        String tag = OnestorePayActivity.TAG;
        activity.promptUpdate();
    }
}
