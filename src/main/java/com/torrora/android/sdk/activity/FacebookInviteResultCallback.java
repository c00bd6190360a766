/*
 * Receives the Facebook game request (invite) dialog result for FacebookShareActivity and shows a
 * toast for cancel, error or success. Only success reports to the server, sending the user id,
 * token and recipient count through the activity's service.
 */
package com.torrora.android.sdk.activity;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.utils.log.QGLog;

public class FacebookInviteResultCallback implements FacebookCallback<GameRequestDialog.Result> {
    public final FacebookShareActivity activity;

    public FacebookInviteResultCallback(FacebookShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        boolean debug = QGLog.isDebug;
        Toast.makeText(activity, StringRes.fbInviteCancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(FacebookException error) {
        String message = "GameRequest Invite Error message = " + error.getMessage();
        boolean debug = QGLog.isDebug;
        Toast.makeText(activity, StringRes.fbInviteError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(GameRequestDialog.Result data) {
        GameRequestDialog.Result result = data;
        boolean debug = QGLog.isDebug;
        Toast.makeText(activity, StringRes.fbInviteSuccess, Toast.LENGTH_SHORT).show();
        // The count is sent as a string, so three recipients gives "3". The service comes from the
        // activity, where FacebookShareServiceConnection sets it on connect and clears it to null
        // on disconnect.
        FacebookShareActivity.getService(activity).reportInvite(FacebookShareActivity.getUserId(activity), FacebookShareActivity.getUserToken(activity),
                String.valueOf(result.getRequestRecipients().size()));
    }
}
