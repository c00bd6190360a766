/*
 * Runs one Google Play purchase for the order passed in the intent and reports its outcome to the
 * SDK's payment callback. onCreate reads orderInfo and roleInfo, creates the handler and binds
 * QuickGameSdkService with ACTION_PAYMENT. setBillingBinder hands the handler to the binder, and
 * setupBilling points the shared GooglePlayBilling at this activity. paySuccess, onPayCancel and
 * payFailed each hide the progress view and report through the reported flag before finishing;
 * retryPayment restarts billing after a failure.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.billing.GooglePlayBilling;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices.GooglePlayBillingBinder;

/**
 * Google Play purchase: binds the pay service, sets billing up, has the server create the order,
 * runs the purchase flow, has the server verify the purchase and consumes it. The result is
 * reported once; a failure that kept an error message first offers to retry.
 */
public class GooglePlayActivity extends Activity {
    public static final String TAG = "GooglePlayActivity";

    public SharedPreferences orderPreferences;
    public SharedPreferences.Editor orderEditor;
    public GooglePlayHandler handler;
    public QGOrderInfo orderInfo;
    public QGRoleInfo roleInfo;
    public GooglePlayBillingBinder binder;
    public GooglePlayServiceConnection connection;
    public Purchase currentPurchase;
    public Purchase historyPurchase;
    /**
     * Stored by setErrorMessage; a non-null value makes payFailed ask before reporting, and
     * retryPayment clears it.
     */
    public String errorMessage;
    public boolean paymentState = true;
    /**
     * Tells the failure dialog's dismiss listener that a retry started, so that dismissal neither
     * reports nor finishes.
     */
    public boolean retrying = false;
    /**
     * Guards the payment callback: whichever of success, cancel or failure comes first is
     * reported, and later ones only finish.
     */
    public boolean reported = false;

    public static QGOrderInfo getOrderInfo(GooglePlayActivity activity) {
        return activity.orderInfo;
    }

    public static QGRoleInfo getRoleInfo(GooglePlayActivity activity) {
        return activity.roleInfo;
    }

    public static void setPaymentState(GooglePlayActivity activity, boolean paymentState) {
        activity.paymentState = paymentState;
    }

    public static void setErrorMessage(GooglePlayActivity activity, String errorMessage) {
        activity.errorMessage = errorMessage;
    }

    public static Purchase getCurrentPurchase(GooglePlayActivity activity) {
        return activity.currentPurchase;
    }

    public static void setPurchase(GooglePlayActivity activity, Purchase purchase) {
        activity.currentPurchase = purchase;
    }

    public static Purchase getHistoryPurchase(GooglePlayActivity activity) {
        return activity.historyPurchase;
    }

    public static void setHistoryPurchase(GooglePlayActivity activity, Purchase purchase) {
        activity.historyPurchase = purchase;
    }

    public static GooglePlayBillingBinder getPayPresenter(GooglePlayActivity activity) {
        return activity.binder;
    }

    public static void setBillingBinder(GooglePlayActivity activity, GooglePlayBillingBinder binder) {
        activity.binder = binder;
        if (binder != null) {
            // onCreate creates the handler before binding the service, so a binder stored after
            // that gets this activity's handler.
            binder.setHandler(activity.handler);
        }
    }

    public static void setupBilling(GooglePlayActivity activity) {
        // The static field marks which activity owns the shared billing instance; onDestroy
        // releases billing only while it still points here.
        GooglePlayBilling.activity = activity;
        GooglePlayBilling billing = GooglePlayBilling.SdkHolder.INSTANCE;
        billing.setPayCallback(new GooglePlaySetupCallback(activity));
        billing.init(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityGooglePlay);
        orderInfo = (QGOrderInfo) getIntent().getSerializableExtra("orderInfo");
        roleInfo = (QGRoleInfo) getIntent().getSerializableExtra("roleInfo");
        handler = new GooglePlayHandler(this);
        // The progress view stays visible until success, cancel or failure hides it.
        showLoading("loading...");
        connection = new GooglePlayServiceConnection(this);
        Intent intent = new Intent(this, QuickGameSdkService.class);
        intent.setAction(QuickGameSdkService.ACTION_PAYMENT);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    public void showLoading(String text) {
        ((TextView) findViewById(IdRes.gpLoadingText)).setText(text);
        findViewById(IdRes.gpProgress).setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        findViewById(IdRes.gpProgress).setVisibility(View.GONE);
    }

    // Sets billing up again, which runs the order and the purchase again.
    public void retryPayment() {
        retrying = true;
        // With the message cleared, a failure on the retried attempt that sets no new message is
        // reported straight away.
        errorMessage = null;
        showLoading("loading...");
        // The shared billing instance is released before being set up again with a fresh setup
        // callback.
        GooglePlayBilling.SdkHolder.INSTANCE.release();
        setupBilling(this);
    }

    public void paySuccess(String message) {
        hideProgress();
        if (!reported) {
            reported = true;
            QuickGameSDKImpl.getInstance().getPaymentCallback().onPaySuccess(orderInfo.getOrderSubject(), orderInfo.getQkOrderNo(), message);
        }
        finish();
    }

    public void onPayCancel() {
        hideProgress();
        if (!reported) {
            reported = true;
            // The cancel is reported with the billing library's USER_CANCELED response code, as a
            // string.
            QuickGameSDKImpl.getInstance().getPaymentCallback().onPayCancel(orderInfo.getOrderSubject(), orderInfo.getQkOrderNo(), String.valueOf(BillingClient.BillingResponseCode.USER_CANCELED));
        }
        finish();
    }

    // With an error message kept, the retry dialog comes first; the failure is reported when it closes without a retry.
    public void payFailed(final String message) {
        hideProgress();
        Log.w(TAG, message);
        // Example: a failure with no stored message reports message at once. With one stored, the
        // dialog shows that stored text, while message is what gets reported.
        if (errorMessage == null) {
            reportFailed(message);
            finish();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(errorMessage)
                .setPositiveButton("Retry", new GooglePlayRetryDialogListener(this))
                .setNegativeButton("Close", new GooglePlayDialogDismissListener(this))
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // A dismiss that follows a retry clears the flag and returns, leaving the retried
                // purchase to report later.
                if (retrying) {
                    retrying = false;
                    return;
                }
                reportFailed(message);
                finish();
            }
        });
        dialog.show();
    }

    private void reportFailed(String message) {
        if (!reported) {
            reported = true;
            QuickGameSDKImpl.getInstance().getPaymentCallback().onPayFailed(orderInfo.getOrderSubject(), orderInfo.getQkOrderNo(), message);
        }
    }

    @Override
    protected void onDestroy() {
        // Another activity may have taken the shared billing since, so it is released only while
        // this one still owns it.
        if (GooglePlayBilling.activity == this) {
            GooglePlayBilling.SdkHolder.INSTANCE.release();
        }
        // Matches the bindService call in onCreate.
        unbindService(connection);
        super.onDestroy();
    }
}
