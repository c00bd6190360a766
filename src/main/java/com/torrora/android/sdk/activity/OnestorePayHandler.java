/*
 * Routes network replies for the ONE store payment screen back onto its handler thread. msg.what
 * picks the stage: 1 is the order-number request, 2 verifies the current order and 3 verifies the
 * history order. arg1 gives the outcome: 2 is failure and 3 is success, with msg.obj holding a
 * JSON string. A good order number creates and connects the purchase client, and a good history
 * check launches the purchase flow, so stage 1 must finish before stage 3. Any other what or arg1
 * value is ignored.
 */
package com.torrora.android.sdk.activity;

import android.os.Handler;
import android.os.Message;

import com.onestore.iap.api.IapEnum;
import com.onestore.iap.api.PurchaseClient;
import com.torrora.android.sdk.QuickGameSDKImpl;

import org.json.JSONObject;

/**
 * The type Onestore pay handler.
 */
public class OnestorePayHandler extends Handler {
    /**
     * All results are reported through this activity's payFailed and paySuccess, and it also holds
     * the purchase client and order info read here.
     */
    public final OnestorePayActivity activity;

    /**
     * Instantiates a new Onestore pay handler.
     *
     * @param activity the OnestorePayActivity
     */
    public OnestorePayHandler(OnestorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case 2:
                        activity.payFailed("get orderId failed.");
                        return;
                    case 3:
                        try {
                            // Expects a body like {"data":{"orderNo":...}}; a missing key or a
                            // non-string obj throws and ends in payFailed.
                            JSONObject jsonContent = new JSONObject((String) msg.obj);
                            JSONObject dataJson = jsonContent.getJSONObject("data");
                            // Stored in a static field, so it is shared across activity instances
                            // and overwritten by the next order.
                            OnestorePayActivity.orderNo = dataJson.getString("orderNo");
                            // A new client is built on each successful order reply, using the
                            // SDK's public key, and replaces any previous one on the activity.
                            OnestorePayActivity.setPurchaseClient(activity, new PurchaseClient(activity, QuickGameSDKImpl.OneStorePublicKey));
                            // Connecting is asynchronous; the activity's connection listener
                            // continues the flow.
                            OnestorePayActivity.getPurchaseClient(activity).connect(activity.serviceConnectionListener);
                            // Processing is cleared only on success; a parse failure goes to
                            // payFailed instead.
                            OnestorePayActivity.setProcessing(activity, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.payFailed("get orderId Exception.");
                        }
                        return;
                }
                break;
            case 2:
                switch (msg.arg1) {
                    case 2:
                        // The failure text is logged before payFailed, so the log keeps the server
                        // detail even if the activity then closes.
                        OnestorePayActivity.logFailure(activity, "verify onestore current order fail:" + msg.obj.toString());
                        activity.payFailed("verify current onestore order failed. " + msg.obj.toString());
                        return;
                    case 3:
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            // Both branches read error.message, so the reply needs that field even
                            // on success; without it, the catch below reports failure.
                            if (json.getBoolean("result")) {
                                String message = json.getJSONObject("error").getString("message");
                                activity.paySuccess(message);
                            } else {
                                String message = json.getJSONObject("error").getString("message");
                                activity.payFailed(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.payFailed("verify current onestore Exception.");
                        }
                        return;
                }
                break;
            case 3:
                switch (msg.arg1) {
                    case 2:
                        // The history-check failure is logged and then the payment fails; the
                        // purchase flow is not launched.
                        OnestorePayActivity.logFailure(activity, "verify onestore history order fail:" + msg.obj.toString());
                        activity.payFailed("verify history onestore order failed. " + msg.obj.toString());
                        break;
                    case 3:
                        try {
                            // The product type is always in-app here.
                            String type = IapEnum.ProductType.IN_APP.getType();
                            String qkOrderNo = OnestorePayActivity.getOrderInfo(activity).getQkOrderNo();
                            // Uses the client built in stage 1, so a history reply arriving before
                            // it exists throws and is reported as failure. The call passes request
                            // code 2001, the order's goods id and its qk order number.
                            OnestorePayActivity.getPurchaseClient(activity).launchPurchaseFlowAsync(5, activity, 2001, OnestorePayActivity.getOrderInfo(activity).getGoodsId(), "", type, qkOrderNo, "", false, activity.purchaseFlowListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.payFailed("verify history onestore Exception.");
                        }
                }
                break;
        }
    }
}
