/*
 * Turns the payment server's replies, which arrive as messages, into the next step of a Google
 * Play purchase. The what field picks the request and arg1 gives its outcome, while obj carries
 * the reply, a JSON string when the request succeeded. A success reply either starts or continues
 * billing through the shared billing singleton, or saves a new order for later. A failure reply
 * ends the payment through the activity's payFailed. Message kinds or outcomes other than those
 * handled are ignored.
 */
package com.torrora.android.sdk.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.torrora.android.sdk.billing.GooglePlayBilling;
import com.torrora.android.sdk.utils.log.QGLog;

import app.util.StringUtils;

import org.json.JSONObject;

public class GooglePlayHandler extends Handler {
    /**
     * Activity whose order info, current and history purchases and error message the branches
     * reach through its static accessors, and which receives the payFailed and hideProgress calls.
     */
    public final GooglePlayActivity activity;

    public GooglePlayHandler(GooglePlayActivity activity) {
        this.activity = activity;
    }

    // arg1: 2 = request failed, 3 = request succeeded
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // order created for a new payment
            case 1:
                if (msg.arg1 == 2) {
                    StringUtils.newBuilder("MSG_PAYMENT error_data:").append(msg.obj.toString()).toString();
                    activity.payFailed("get orderId failed.");
                    return;
                } else if (msg.arg1 == 3) {
                    try {
                        // Reads data.orderNo from the reply, e.g. {"data":{"orderNo":"A12"}} gives
                        // A12, which is passed with the order's goods id to start the purchase.
                        String quickNum = new JSONObject((String) msg.obj).getJSONObject("data").getString("orderNo");
                        activity.hideProgress();
                        // The billing singleton's static activity field is pointed at this
                        // activity before each billing call in this handler.
                        GooglePlayBilling.activity = activity;
                        GooglePlayBilling billing = GooglePlayBilling.SdkHolder.INSTANCE;
                        GooglePlayBilling.startPayment(activity, GooglePlayActivity.getOrderInfo(activity).getGoodsId(), quickNum);
                        // Payment state is set to false only after the purchase has been started.
                        GooglePlayActivity.setPaymentState(activity, false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.payFailed("get orderId Exception.");
                        return;
                    }
                } else {
                    return;
                }
            // verification of the current order
            case 2:
                if (msg.arg1 == 2) {
                    StringUtils.newBuilder("GP验证当前：").append(msg.obj).toString();
                    // The raw reply is saved as the activity's error message, and payFailed gets
                    // the same text behind a prefix.
                    GooglePlayActivity.setErrorMessage(activity, msg.obj.toString());
                    activity.payFailed(StringUtils.newBuilder("verify current google play order failed. ").append(msg.obj.toString()).toString());
                    return;
                } else if (msg.arg1 == 3) {
                    StringUtils.newBuilder("verify current google play order successful. && msg:").append(msg.obj).toString();
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj).getJSONObject("data");
                        // Verification counts as passed only when data.message contains
                        // AsyRequestSuccess. For example, a message of "AsyRequestSuccess" leads
                        // to a purchase query for the current purchase's sku, and any other
                        // message fails the payment with the whole reply.
                        if (jsonObject.getString("message").contains("AsyRequestSuccess")) {
                            GooglePlayBilling.activity = activity;
                            GooglePlayBilling billing = GooglePlayBilling.SdkHolder.INSTANCE;
                            billing.queryPurchases(GooglePlayActivity.getCurrentPurchase(activity).getSku());
                        } else {
                            activity.payFailed("verify current google play order failed. " + msg.obj.toString());
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        activity.payFailed("verify current google play order Exception.");
                        return;
                    }
                } else {
                    return;
                }
            // verification of a history order
            case 3:
                if (msg.arg1 == 2) {
                    StringUtils.newBuilder("GP验证历史").append(msg.obj).toString();
                    SharedPreferences pre = activity.getSharedPreferences("quickOrder", 0);
                    String quickNum = pre.getString("quickNum", "");
                    String sku = pre.getString("sku", "");
                    // Even a failed history verification is treated as done when the reply text
                    // contains Ack=1: the history purchase is consumed and no failure is reported.
                    if (msg.obj.toString().contains("Ack=1")) {
                        GooglePlayBilling.activity = activity;
                        GooglePlayBilling billing = GooglePlayBilling.SdkHolder.INSTANCE;
                        GooglePlayBilling.consumePurchase(GooglePlayActivity.getHistoryPurchase(activity));
                        return;
                    }
                    GooglePlayActivity.setErrorMessage(activity, msg.obj.toString());
                    activity.payFailed(StringUtils.newBuilder("verify history google play order failed. ").append(msg.obj.toString()).toString());
                    return;
                } else if (msg.arg1 == 3) {
                    StringUtils.newBuilder("verify history google play order successful && msg:").append(msg.obj).toString();
                    try {
                        JSONObject jsonObject2 = new JSONObject((String) msg.obj).getJSONObject("data");
                        // Same pass test as case 2, but a passed history purchase is consumed
                        // rather than queried again.
                        if (jsonObject2.getString("message").contains("AsyRequestSuccess")) {
                            GooglePlayBilling.activity = activity;
                            GooglePlayBilling billing = GooglePlayBilling.SdkHolder.INSTANCE;
                            GooglePlayBilling.consumePurchase(GooglePlayActivity.getHistoryPurchase(activity));
                        } else {
                            activity.payFailed("verify current google play order failed. " + msg.obj.toString());
                        }
                        return;
                    } catch (Exception e22) {
                        e22.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // order created again for a repayment
            case 4:
                String quickNum2;
                if (msg.arg1 == 2) {
                    StringUtils.newBuilder("MSG_REPAY_ORDER error_data:").append(msg.obj.toString()).toString();
                    activity.payFailed(StringUtils.newBuilder("get orderId failed.").append(msg.obj.toString()).toString());
                    return;
                } else if (msg.arg1 == 3) {
                    try {
                        boolean debug = QGLog.isDebug;
                        quickNum2 = new JSONObject((String) msg.obj).getJSONObject("data").getString("orderNo");
                        String skuMsg = "新订单：" + quickNum2 + "商品id：" + GooglePlayActivity.getOrderInfo(activity).getGoodsId();
                        boolean debug2 = QGLog.isDebug;
                        // Unlike case 1, no purchase is started. The new order number and goods id
                        // are saved to the quickOrder preferences under quickNum and sku, the keys
                        // case 3 also reads, and commit writes them synchronously before the
                        // activity finishes.
                        activity.orderPreferences = activity.getSharedPreferences("quickOrder", 0);
                        activity.orderEditor = activity.orderPreferences.edit();
                        activity.orderEditor.putString("quickNum", quickNum2);
                        activity.orderEditor.putString("sku", GooglePlayActivity.getOrderInfo(activity).getGoodsId());
                        activity.orderEditor.commit();
                        activity.finish();
                        activity.hideProgress();
                        return;
                    } catch (Exception e222) {
                        e222.printStackTrace();
                        activity.payFailed("MSG_REPAY_ORDER &&get orderId Exception.");
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
