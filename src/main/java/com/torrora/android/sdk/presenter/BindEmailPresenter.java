/*
 * Runs the two steps of binding an email to the logged-in session: sendVerifyCode asks the server
 * to mail a code, and bindEmail submits the email, the code and the new password. Both add their
 * fields to SdkServices.sessionParams and report to BindEmailActivity from the reply callback.
 */
package com.torrora.android.sdk.presenter;

import com.torrora.android.sdk.activity.BindEmailActivity;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.net.ServerActions;
import com.torrora.android.sdk.service.SdkServices;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the email code and binds the email for BindEmailActivity.
 */
public class BindEmailPresenter {
    public final BindEmailActivity activity;

    public BindEmailPresenter(BindEmailActivity activity) {
        this.activity = activity;
    }

    public void sendVerifyCode(String email, String type) {
        Map<String, String> params = SdkServices.sessionParams();
        params.put("email", email);
        params.put("type", type);
        SdkServices.post(ServerActions.SEND_EMAIL_CODE, params, new SdkServices.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                // Progress is hidden on every reply, but a toast appears only on failure; on
                // success the screen stays open for the user to enter the code.
                activity.hideProgress();
                if (!reply.optBoolean("result")) {
                    activity.showToast(reply.optString("error"));
                }
            }
        });
    }

    /**
     * text is the password the email logs in with from now on.
     */
    public void bindEmail(String email, String code, String text) {
        Map<String, String> params = SdkServices.sessionParams();
        params.put("email", email);
        params.put("code", code);
        params.put("password", text);
        SdkServices.post(ServerActions.BIND_EMAIL, params, new SdkServices.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                if (reply.optBoolean("result")) {
                    // On success the in-memory bind info is updated: a missing bind info is
                    // created and attached to the login response, and key "13" is set as bound.
                    // Without a login response nothing is set, but onBindOk still runs.
                    QGUserBindInfo bindInfo = SdkServices.Holder.INSTANCE.getBindInfo();
                    if (bindInfo == null && SdkServices.Holder.INSTANCE.loginResponse != null) {
                        bindInfo = new QGUserBindInfo();
                        SdkServices.Holder.INSTANCE.loginResponse.bindInfo = bindInfo;
                    }
                    if (bindInfo != null) {
                        bindInfo.setBind("13", true);
                    }
                    activity.onBindOk();
                } else {
                    activity.hideProgress();
                    activity.showToast(reply.optString("error"));
                }
            }
        });
    }
}
