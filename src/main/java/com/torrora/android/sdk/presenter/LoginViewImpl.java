/*
 * Implements the login screen's three requests and is also an SdkServices.Reply itself. Email and
 * guest logins go through activity.emailBinder, while the SMS code is posted directly through
 * SdkServices with its own anonymous callback. The progress methods drive a horizontal
 * ProgressDialog, which setProgressTitle must create before setProgressMax or setProgress is
 * called.
 */
package com.torrora.android.sdk.presenter;

import android.app.ProgressDialog;
import android.provider.Settings;
import android.widget.Toast;

import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.activity.HWLoginConfirmListener;
import com.torrora.android.sdk.dialog.MessageDialog;
import com.torrora.android.sdk.net.ServerActions;
import com.torrora.android.sdk.resources.LoginRes;
import com.torrora.android.sdk.service.SdkServices;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The login presenter: sends the logins through the service's binder, answers their replies on the
 * screen, and shows the download progress.
 */
public class LoginViewImpl extends LoginPresenterBase implements SdkServices.Reply {
    /**
     * Null until setProgressTitle runs; each call to that method creates and shows a new dialog
     * and replaces this reference.
     */
    public ProgressDialog progressDialog;

    public LoginViewImpl(HWLoginActivity activity) {
        super(activity);
    }

    @Override
    public void loginWithEmail(String email, String password) {
        activity.emailBinder.loginWithEmail(email, password);
    }

    @Override
    public void startLogin() {
        // The guest login is keyed by the device's ANDROID_ID; String.valueOf turns a null id into
        // the text "null".
        activity.emailBinder.loginAsGuest(String.valueOf(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)));
    }

    @Override
    public void sendSmsCode(String phone) {
        // This map starts empty instead of from SdkServices.sessionParams, so here it holds only
        // the phone.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        SdkServices.post(ServerActions.SEND_SMS, params, new SdkServices.Reply() {
            @Override
            public void onReply(JSONObject json) {
                if (!json.optBoolean("result")) {
                    showMessage(json.optString("error"));
                    return;
                }
                // The order number from the reply's data is passed, with the activity, to the
                // HWLoginConfirmListener attached to the message dialog.
                String orderNo = json.optJSONObject("data").optString("orderNo");
                MessageDialog.show(activity, activity.getString(LoginRes.smsSentMessage), new HWLoginConfirmListener(activity, orderNo));
            }
        });
    }

    /**
     * Every login reply of the binder: the binder has already stored a success as the session and
     * the saved account, so the success prompt shows; a failure shows the server's error.
     */
    @Override
    public void onReply(JSONObject json) {
        // Loading is hidden before the checks, so it also goes away on failure; a missing login
        // response counts as failure even when result is true.
        activity.hideLoading();
        if (SdkServices.Holder.INSTANCE.loginResponse == null || !json.optBoolean("result")) {
            showMessage(json.optString("error"));
            return;
        }
        activity.showLoginResult(SdkServices.Holder.INSTANCE.getUserData().getUid());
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
