package com.torrora.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torrora.android.sdk.activity.GooglePlayActivity;
import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.activity.HWPayWayActivity;
import com.torrora.android.sdk.activity.OnestorePayActivity;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.config.ManifestConfigReader;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.service.SdkServices;
import com.torrora.android.sdk.widget.dialog.QGLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/** The SDK's singleton: keeps the game activity, the game's callbacks and the flavour flags. */
public class QuickGameSDKImpl {

    /** Selects the *_tomato layouts and the bind-state checks that go with them. */
    public static boolean isTwTomato = false;
    public static boolean isForSevenSenses = false;
    public static String OnestoreAppId = "";
    public static String OneStorePublicKey = "";
    /** Pay types the chooser offers besides store and web pay, each {payType, name, discount}. */
    public static final List<String[]> payWays = new ArrayList<>();

    public interface UserCenterListener {
        void onexitUserCenter();
    }

    private static final QuickGameSDKImpl INSTANCE = new QuickGameSDKImpl();

    private Activity activity;
    private String appId;
    private QuickGameManager.SDKCallback sdkCallback;
    private QuickGameManager.QGPaymentCallback paymentCallback;
    private UserCenterListener userCenterListener;

    public static QuickGameSDKImpl getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    /** True while a login session is open. */
    public boolean isLoggedIn() {
        return SdkServices.Holder.INSTANCE.loginResponse != null;
    }

    public QuickGameManager.QGPaymentCallback getPaymentCallback() {
        return paymentCallback;
    }

    public UserCenterListener getUserCenterListener() {
        return userCenterListener;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void onDestroy(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            QGLoadingDialog.instance = null;
        }
    }

    /** Keeps the app id and the callback; the result reaches the game on its UI thread. */
    public void init(Activity activity, String appId, QuickGameManager.SDKCallback callback) {
        this.activity = activity;
        this.sdkCallback = callback;
        this.appId = appId;
        // A ONE store build names its public key and app id in the manifest's meta-data.
        String oneStoreKey = ManifestConfigReader.getMetaValue(activity, "ONESTORE_PUBLIC_KEY");
        if (!"unknown".equals(oneStoreKey)) {
            OneStorePublicKey = oneStoreKey;
            OnestoreAppId = ManifestConfigReader.getMetaValue(activity, "ONESTORE_APP_ID");
        }
        final boolean success = !TextUtils.isEmpty(appId);
        activity.runOnUiThread(() -> sdkCallback.onInitFinished(success));
    }

    /** Opens the SDK's login screen; the game may call it from any thread. */
    public void login(final Activity activity) {
        this.activity = activity;
        activity.runOnUiThread(() -> activity.startActivity(new Intent(activity, HWLoginActivity.class)));
    }

    public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo,
                    QuickGameManager.QGPaymentCallback callback) {
        this.activity = activity;
        this.paymentCallback = callback;
        if (!isLoggedIn()) {
            callback.onPayFailed(orderInfo.getOrderSubject(), orderInfo.getQkOrderNo(), "not logged in");
            return;
        }
        activity.startActivity(payIntent(activity, HWPayWayActivity.class, orderInfo, roleInfo));
    }

    /** Store pay: ONE store where its key is set, else Google Play. */
    public void confirmPayWay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        Class<?> store = TextUtils.isEmpty(OneStorePublicKey) ? GooglePlayActivity.class : OnestorePayActivity.class;
        activity.startActivity(payIntent(activity, store, orderInfo, roleInfo));
    }

    /** The chooser was declined: a cancel with the chooser's code. */
    public void cancelPayWay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        paymentCallback.onPayCancel(orderInfo.getOrderSubject(), orderInfo.getQkOrderNo(), "5");
    }

    private static Intent payIntent(Activity activity, Class<?> screen, QGOrderInfo orderInfo, QGRoleInfo roleInfo) {
        return new Intent(activity, screen).putExtra("orderInfo", orderInfo).putExtra("roleInfo", roleInfo);
    }

    /** 1: logged in, 3: login cancelled; both reach onLoginFinished. 2: logged out. */
    public void onUserStateChanged(QGUserHolder holder) {
        if (sdkCallback == null) {
            return;
        }
        if (holder.getStateCode() == 2) {
            sdkCallback.onLogout();
        } else {
            sdkCallback.onLoginFinished(holder.getStateCode() == 1 ? SdkServices.Holder.INSTANCE.getUserData() : null, holder);
        }
    }

    /** Switch account: the session is cleared, the game told, and the login screen opened again. */
    public void logout(Activity activity) {
        SdkServices.Holder.INSTANCE.loginResponse = null;
        if (sdkCallback != null) {
            sdkCallback.onLogout();
        }
        login(getActivity());
    }
}
