/*
 * Drives a ONE store purchase. onCreate reads the order and role, builds the handler and the three
 * PurchaseClient listeners, and binds QuickGameSdkService with the payment action. The connection
 * and listener classes reach the client, binder and order through the static accessors, and
 * setBillingBinder gives the binder this activity's handler. paySuccess and payFailed share the
 * reported flag, so the game's payment callback hears at most one result from them. Both finish
 * the activity, and onDestroy then terminates the client and unbinds.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.onestore.iap.api.PurchaseClient;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices.GooglePlayBillingBinder;

/**
 * ONE store purchase: binds the pay service, creates the order, then buys the goods through the
 * ONE store client and has the server verify the purchase. The result is reported once.
 */
public class OnestorePayActivity extends Activity {
    public static final String TAG = "OnestorePayActivity";
    /**
     * Static, so its value outlives the activity and is shared by every instance.
     */
    public static String orderNo;

    public QGOrderInfo orderInfo;
    public QGRoleInfo roleInfo;
    public OnestorePayHandler handler;
    public GooglePlayBillingBinder binder;
    public PurchaseClient purchaseClient;
    public OnestoreServiceConnection connection;
    /**
     * Starts true and changes only through setProcessing.
     */
    public boolean processing = true;
    /**
     * Set just before the game's callback is called, so whichever of paySuccess and payFailed runs
     * first is the only one reported.
     */
    public boolean reported = false;
    public PurchaseClient.ServiceConnectionListener serviceConnectionListener;
    public PurchaseClient.QueryPurchaseListener queryPurchaseListener;
    public PurchaseClient.PurchaseFlowListener purchaseFlowListener;

    public static QGOrderInfo getOrderInfo(OnestorePayActivity activity) {
        return activity.orderInfo;
    }

    public static QGRoleInfo getRoleInfo(OnestorePayActivity activity) {
        return activity.roleInfo;
    }

    public static PurchaseClient getPurchaseClient(OnestorePayActivity activity) {
        return activity.purchaseClient;
    }

    public static void setPurchaseClient(OnestorePayActivity activity, PurchaseClient client) {
        activity.purchaseClient = client;
    }

    public static GooglePlayBillingBinder getPayService(OnestorePayActivity activity) {
        return activity.binder;
    }

    public static void setBillingBinder(OnestorePayActivity activity, GooglePlayBillingBinder binder) {
        activity.binder = binder;
        // A null binder is still stored, but it gets no handler.
        if (binder != null) {
            binder.setHandler(activity.handler);
        }
    }

    public static void setProcessing(OnestorePayActivity activity, boolean processing) {
        activity.processing = processing;
    }

    public static void checkBillingSupported(OnestorePayActivity activity) {
        // The answer arrives asynchronously at a listener object that holds this activity.
        activity.purchaseClient.isBillingSupportedAsync(5, new OnestoreBillingSupportedListener(activity));
    }

    public static void logFailure(OnestorePayActivity activity, String message) {
        // Only logs under TAG. Reporting to the game is left to payFailed.
        Log.w(TAG, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderInfo = (QGOrderInfo) getIntent().getSerializableExtra("orderInfo");
        roleInfo = (QGRoleInfo) getIntent().getSerializableExtra("roleInfo");
        // The handler is made before binding, so setBillingBinder can hand it to the binder later.
        handler = new OnestorePayHandler(this);
        serviceConnectionListener = new OnestoreConnectionListener(this);
        queryPurchaseListener = new OnestoreQueryPurchaseListener(this);
        purchaseFlowListener = new OnestorePurchaseFlowListener(this);
        connection = new OnestoreServiceConnection(this);
        Intent intent = new Intent(this, QuickGameSdkService.class);
        intent.setAction(QuickGameSdkService.ACTION_PAYMENT);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled, and purchaseClient must be set by then. A false
        // return from handlePurchaseData fails the pay.
        if (requestCode == 2001 && !purchaseClient.handlePurchaseData(data)) {
            payFailed("onActivityResult: no purchase data");
        }
    }

    public void promptUpdate() {
        // Starts the update or install flow, then fails the pay at once rather than waiting for
        // that flow to finish.
        PurchaseClient.launchUpdateOrInstallFlow(this);
        payFailed("ONE store needs to be updated or installed");
    }

    public void paySuccess(String message) {
        // finish runs even if a result was already reported, so a later call still closes the
        // screen. orderInfo must be non-null here.
        if (!reported) {
            reported = true;
            QuickGameSDKImpl.getInstance().getPaymentCallback().onPaySuccess(orderInfo.getOrderSubject(), orderInfo.getQkOrderNo(), message);
        }
        finish();
    }

    public void payFailed(String message) {
        logFailure(this, message);
        if (!reported) {
            reported = true;
            QuickGameSDKImpl.getInstance().getPaymentCallback().onPayFailed(orderInfo.getOrderSubject(), orderInfo.getQkOrderNo(), message);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The client is only set through setPurchaseClient, so it can still be null here.
        if (purchaseClient != null) {
            purchaseClient.terminate();
        }
        // Releases the payment binding made in onCreate.
        unbindService(connection);
        super.onDestroy();
    }
}
