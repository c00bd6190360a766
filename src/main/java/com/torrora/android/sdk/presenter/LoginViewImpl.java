package com.torrora.android.sdk.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.activity.HWLoginConfirmListener;
import com.torrora.android.sdk.cache.AccountCache;
import com.torrora.android.sdk.dialog.MessageDialog;
import com.torrora.android.sdk.login.AccountManager;
import com.torrora.android.sdk.login.LoginResponse;
import com.torrora.android.sdk.model.AccountRecord;
import com.torrora.android.sdk.net.ServerActions;
import com.torrora.android.sdk.resources.LoginRes;
import com.torrora.android.sdk.service.SdkServices;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The login presenter: posts the login requests, stores a successful login as the session and the
 * saved account, and shows the download progress.
 */
public class LoginViewImpl extends LoginPresenterBase implements SdkServices.Reply {
    public static final int LOGIN_TYPE_EMAIL = 1;
    public static final int LOGIN_TYPE_GUEST = 2;
    public static final int LOGIN_TYPE_TOKEN = 3;
    public static final int LOGIN_TYPE_FACEBOOK = 6;

    public ProgressDialog progressDialog;
    /**
     * The saved account whose token the binder is confirming; null for a third-party login.
     */
    public String tokenAccount;

    public LoginViewImpl(HWLoginActivity activity) {
        super(activity);
    }

    @Override
    public void loginWithEmail(final String email, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("account", email);
        params.put("password", password);
        SdkServices.post(ServerActions.LOGIN, params, new SdkServices.Reply() {
            @Override
            public void onReply(JSONObject json) {
                onLoginReply(json, email, LOGIN_TYPE_EMAIL);
            }
        });
    }

    @Override
    public void startLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", String.valueOf(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)));
        SdkServices.post(ServerActions.GUEST_LOGIN, params, new SdkServices.Reply() {
            @Override
            public void onReply(JSONObject json) {
                onLoginReply(json, null, LOGIN_TYPE_GUEST);
            }
        });
    }

    @Override
    public void sendSmsCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        SdkServices.post(ServerActions.SEND_SMS, params, new SdkServices.Reply() {
            @Override
            public void onReply(JSONObject json) {
                if (!json.optBoolean("result")) {
                    showMessage(json.optString("error"));
                    return;
                }
                String orderNo = json.optJSONObject("data").optString("orderNo");
                MessageDialog.show(activity, activity.getString(LoginRes.smsSentMessage), new HWLoginConfirmListener(activity, orderNo));
            }
        });
    }

    /**
     * Replies of the binder's third-party and token logins.
     */
    @Override
    public void onReply(JSONObject json) {
        String account = tokenAccount;
        tokenAccount = null;
        onLoginReply(json, account, account != null ? LOGIN_TYPE_TOKEN : LOGIN_TYPE_FACEBOOK);
    }

    /**
     * A successful reply becomes the session and the saved account, then the success prompt shows;
     * a failure shows the server's error.
     */
    public void onLoginReply(JSONObject json, String account, int loginType) {
        activity.hideLoading();
        LoginResponse response = json.optBoolean("result") ? LoginResponse.parse(String.valueOf(json.optJSONObject("data"))) : null;
        if (response == null) {
            showMessage(json.optString("error"));
            return;
        }
        SdkServices.Holder.INSTANCE.loginResponse = response;
        if (account == null) {
            account = response.userData.getUid();
        }
        Context context = activity.getApplicationContext();
        AccountManager.getInstance(context).rememberAccount(account, response.authToken, loginType);
        AccountRecord record = new AccountRecord();
        AccountRecord.setName(record, account);
        AccountRecord.setToken(record, response.authToken);
        AccountRecord.setEnabled(record, true);
        AccountCache.getInstance(context).saveLastAccount(record);
        activity.showLoginResult(account);
    }

    public void setProgressTitle(int resId) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(resId);
        progressDialog.show();
    }

    public void setProgressMax(int max) {
        progressDialog.setMax(max);
    }

    public void setProgress(int progress) {
        progressDialog.setProgress(progress);
    }

    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
