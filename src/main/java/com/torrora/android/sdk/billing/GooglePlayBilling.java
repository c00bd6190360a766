/*
 * Drives Google Play in-app purchases through static state shared by its tasks and listeners. init
 * must run after the static activity is set: it registers the verify broadcast receiver once,
 * binds the SDK payment service and connects a BillingClient whose purchase updates come back to
 * onPurchasesUpdated. startPayment saves the order number and product to the 'quickOrder'
 * preferences and creates the order. A completed purchase is saved again and sent with its JSON
 * and signature for verification, while cancels and failures go to the pay activity. release
 * undoes the receiver, the binding and the polling timer.
 */
package com.torrora.android.sdk.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.torrora.android.sdk.activity.GooglePlayActivity;
import com.torrora.android.sdk.activity.GooglePlaySetupCallback;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;
import com.torrora.android.sdk.service.SdkServices.GooglePlayBillingBinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class GooglePlayBilling implements PurchasesUpdatedListener {
    public static String signatureVersion = "SIGNATURE-V3";

    public static Timer pollTimer;
    /**
     * Must be set before init, which uses it for the receiver and the service binding.
     */
    public static Activity activity;
    /**
     * Assumed by onPurchasesUpdated to be a GooglePlaySetupCallback; any other type makes that
     * cast fail.
     */
    public static PayCallback payCallback;
    public static BillingClient billingClient;
    public static Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    public static Purchase pendingPurchase = null;

    public static GooglePlayBillingBinder paymentService = null;
    public static VerifyReceiver verifyReceiver = null;
    /**
     * Order number of the payment in progress; startPayment overwrites it and each purchase update
     * reads it.
     */
    public static String orderNum = "";
    public static boolean autoQuery = true;

    public static SharedPreferences orderPrefs;
    public static SharedPreferences.Editor orderPrefsEditor;
    @SuppressLint("HandlerLeak")
    public static Handler messageHandler = new PurchaseMessageHandler();
    public ServiceConnection serviceConnection = new PaymentServiceConnection(this);

    public static class SdkHolder {
        /**
         * Created on first access of SdkHolder, when the JVM initialises the nested class.
         */
        public static final GooglePlayBilling INSTANCE = new GooglePlayBilling();
    }

    public static void startPayment(Activity actvy, String sku, String orderNum) {
        QGUserData userData = SdkServices.Holder.INSTANCE.getUserData();
        GooglePlayBilling.orderNum = orderNum;
        orderPrefs = actvy.getSharedPreferences("quickOrder", Context.MODE_PRIVATE);
        orderPrefsEditor = orderPrefs.edit();
        // The keys 'quickNum' and 'sku' are written again by onPurchasesUpdated under the same
        // preferences name.
        orderPrefsEditor.putString("quickNum", orderNum);
        orderPrefsEditor.putString("sku", sku);
        // commit() writes synchronously, so both entries are stored before the order task runs.
        orderPrefsEditor.commit();
        // run() is called directly, so the task body executes on the calling thread.
        new CreateOrderTask(sku,userData,actvy).run();
    }


    //消耗商品
    public static void consumePurchase(Purchase purchase) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .setDeveloperPayload(purchase.getDeveloperPayload())
                        .build();
        billingClient.consumeAsync(consumeParams, new ConsumeListener());
    }

    public static void consumePurchaseSilently(Purchase purchase) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .setDeveloperPayload(purchase.getDeveloperPayload())
                        .build();
        // Same parameters as consumePurchase; only the listener that receives the result differs.
        billingClient.consumeAsync(consumeParams, new SilentConsumeListener());
    }


    //每五秒钟查询一次 订单状态
    public void startPolling() {
        // The true argument makes the timer thread a daemon, so it does not keep the process
        // alive.
        pollTimer = new Timer(true);
        PollPurchasesTask task = new PollPurchasesTask(this);
        // First run at once (delay 0), then every 5000 ms.
        pollTimer.schedule(task, 0L, 5000L);
    }

    public void cancelTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    public void init(Activity activity) {
        // The null check registers the receiver only once across repeated init calls; release
        // clears it, so a later init registers again.
        if (verifyReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.torrora.android.sdk.VERIFY_GOOGLE_PLAY_ON_NOT_PAYING");
            verifyReceiver = new VerifyReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 a receiver must declare whether it is exported;
                // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
                GooglePlayBilling.activity.registerReceiver(verifyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                GooglePlayBilling.activity.registerReceiver(verifyReceiver, filter);
            }
        }
        Intent intent = new Intent(GooglePlayBilling.activity, QuickGameSdkService.class);
        intent.setAction("com.torrora.android.sdk.PAYMENT_SERVICE");
        GooglePlayBilling.activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Built from the parameter activity, while the lines above use the static one; purchase
        // updates are delivered to this instance.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingSetupListener(this, activity));
    }

    public void setPayCallback(PayCallback callback) {
        GooglePlayBilling.payCallback = callback;
    }

    public void queryPurchases(String productId) {
        String queryLog = "queryPurchases && productId:" + productId;
        new QueryPurchasesTask(this, productId).run();
    }

    public void release() {
        VerifyReceiver receiver = verifyReceiver;
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            verifyReceiver = null;
        }
        if (paymentService != null) {
            activity.unbindService(serviceConnection);
        }
        Timer timer = pollTimer;
        if (timer != null) {
            timer.cancel();
            pollTimer = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}


    private static class VerifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getAction();
            if (message == null) {
                return;
            }
            Bundle extras = intent.getExtras();
            Message resultMessage = GooglePlayBilling.messageHandler.obtainMessage();
            // what is 1003 only for the verify action; arg1 then records which extra was present.
            if ("com.torrora.android.sdk.VERIFY_GOOGLE_PLAY_ON_NOT_PAYING".equals(message)) {
                resultMessage.what = 1003;
            }
            // Later checks overwrite earlier ones: with both 'error_data' and 'data' present, arg1
            // ends as 3 and obj holds the 'data' string.
            if (extras.containsKey("result")) {
                resultMessage.arg1 = 1;
            }
            if (extras.containsKey("error_data")) {
                resultMessage.arg1 = 2;
                resultMessage.obj = extras.getString("error_data");
            }
            if (extras.containsKey("data")) {
                resultMessage.arg1 = 3;
                resultMessage.obj = extras.getString("data");
            }
            resultMessage.sendToTarget();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        {
            String updateLog = "onPurchasesUpdated && responseCode:" + billingResult.getResponseCode() + "&&purchase:" + purchases;
            // 支付成功
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    String purchaseLog = "purchase：" + purchase.toString() + "&&sku:" + purchase.getSku();
                    String orderLog = "orderNum：" + orderNum;
                    // Read once, so the saved order number and the one sent for verification match
                    // within this iteration.
                    String currentOrderNum = orderNum;
                    GooglePlaySetupCallback callback = (GooglePlaySetupCallback) payCallback;
                    GooglePlayActivity.setPurchase(callback.activity, purchase);
                    callback.activity.orderPreferences = callback.activity.getSharedPreferences("quickOrder", Context.MODE_PRIVATE);
                    callback.activity.orderEditor = callback.activity.orderPreferences.edit();
                    callback.activity.orderEditor.putString("quickNum", currentOrderNum);
                    // The saved product comes from the activity's order info, not from the
                    // purchase.
                    callback.activity.orderEditor.putString("sku", GooglePlayActivity.getOrderInfo(callback.activity).getGoodsId());
                    callback.activity.orderEditor.commit();
                    callback.activity.showLoading("loading...");
                    // Sends the purchase's raw JSON and signature with the order number; each
                    // purchase in the list triggers its own call.
                    GooglePlayActivity.getPayPresenter(callback.activity).verifyOrder(purchase.getOriginalJson(), purchase.getSignature(), currentOrderNum);
                }
                //用户取消支付
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                ((GooglePlaySetupCallback) payCallback).activity.onPayCancel();
                //其他支付失败
            } else {
                // Example: code 6 with debug text 'x' gives 'code:6msg:x', with no separator
                // between the parts.
                String failedMessage = "code:" + billingResult.getResponseCode() + "msg:" + billingResult.getDebugMessage();
                String failedLog = "user pay failed:" + failedMessage;
                ((GooglePlaySetupCallback) payCallback).activity.payFailed("google play pay failed. msg:" + failedMessage);
            }
        }
    }
}
