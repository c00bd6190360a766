/*
 * Bind and unbind requests for third-party accounts all go through send. It posts the action with
 * the session parameters plus openType, then forwards the reply's result and error to
 * BindThirdLoginActivity.onBindResult, together with the openType and a flag that tells bind from
 * unbind.
 */
package com.torrora.android.sdk.presenter;

import com.torrora.android.sdk.activity.BindThirdLoginActivity;
import com.torrora.android.sdk.net.ServerActions;
import com.torrora.android.sdk.service.SdkServices;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the bind and unbind requests of BindThirdLoginActivity for the logged-in user and hands
 * the server's answer back to the activity on the main thread.
 */
public class BindThirdLoginPresenter {
    public final BindThirdLoginActivity activity;

    public BindThirdLoginPresenter(BindThirdLoginActivity activity) {
        this.activity = activity;
    }

    public void bindWithOpenType(String openId, String openType) {
        Map<String, String> params = sessionParams(openType);
        params.put("openId", openId);
        send(ServerActions.BIND_THIRD, params, openType, true);
    }

    /** The openType is the one the activity was opened with. */
    public void bindWithDetails(String openId, String accessToken, String email, String refreshToken, String displayName) {
        // Unlike in bindWithOpenType, the type is not a parameter here: it comes from the
        // launching intent's openType extra, which is null if the intent does not carry it.
        String openType = activity.getIntent().getStringExtra("openType");
        Map<String, String> params = sessionParams(openType);
        params.put("openId", openId);
        params.put("accessToken", accessToken);
        params.put("email", email);
        params.put("refreshToken", refreshToken);
        params.put("displayName", displayName);
        send(ServerActions.BIND_THIRD, params, openType, true);
    }

    public void unbind(String openType) {
        // Unbind sends only the session parameters and openType, and passes bind as false.
        send(ServerActions.UNBIND_THIRD, sessionParams(openType), openType, false);
    }

    private Map<String, String> sessionParams(String openType) {
        Map<String, String> params = SdkServices.sessionParams();
        params.put("openType", openType);
        return params;
    }

    private void send(String action, Map<String, String> params, final String openType, final boolean bind) {
        SdkServices.post(action, params, new SdkServices.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                // openType and bind are captured from the call, since nothing read from the reply
                // tells which request it answers.
                activity.onBindResult(reply.optBoolean("result"), reply.optString("error"), openType, bind);
            }
        });
    }
}
