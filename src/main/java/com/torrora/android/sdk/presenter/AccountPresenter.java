/*
 * Posts the gift code action with the current session parameters. When the reply arrives, it
 * either passes the code to the account center activity or shows the server's error as a short
 * toast.
 */
package com.torrora.android.sdk.presenter;

import android.widget.Toast;

import com.torrora.android.sdk.activity.HWAccountCenterActivity;
import com.torrora.android.sdk.net.ServerActions;
import com.torrora.android.sdk.service.SdkServices;

import org.json.JSONObject;

/**
 * The account center's action: fetches the user's gift code and shows it.
 */
public class AccountPresenter {
    public final HWAccountCenterActivity activity;

    public AccountPresenter(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    public void onActionClick() {
        SdkServices.post(ServerActions.CDKEY, SdkServices.sessionParams(), new SdkServices.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                JSONObject data = reply.optJSONObject("data");
                // Success needs both result true and a data object; a true result with no data
                // falls through to the toast branch.
                if (reply.optBoolean("result") && data != null) {
                    activity.showCdkey(data.optString("cdkey"));
                } else {
                    Toast.makeText(activity, reply.optString("error"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
