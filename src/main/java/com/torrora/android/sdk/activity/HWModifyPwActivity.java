/*
 * Runs the change-password screen. It binds QuickGameSdkService with the user action and exposes
 * the old and new password fields to the listener classes through static getters. showLoading
 * installs the reply callback on the binder, so the binder must be set before it is called.
 * onModifyPasswordReply then hides the dialog and shows either a success dialog or the error text.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.dialog.MessageDialog;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SdkServices;
import com.torrora.android.sdk.widget.dialog.QGLoadingDialog;

import org.json.JSONObject;

/**
 * 修改密码界面
 */
public class HWModifyPwActivity extends FragmentActivity {
    public SdkServices.LocalBinder binder;
    public EditText oldPwInput;
    public EditText newPwInput;
    public HWModifyPwServiceConnection connection;
    /**
     * Created once in onCreate and reused for every request. It is only hidden, never rebuilt.
     */
    public QGLoadingDialog loadingDialog;

    public static EditText getNewPwInput(HWModifyPwActivity activity) {
        return activity.newPwInput;
    }

    public static EditText getOldPwInput(HWModifyPwActivity activity) {
        return activity.oldPwInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityChangePassword);
        oldPwInput = findViewById(IdRes.cpOldPw);
        newPwInput = findViewById(IdRes.cpNewPw);
        findViewById(IdRes.cpBack).setOnClickListener(new HWModifyPwBackClickListener(this));
        findViewById(IdRes.cpSubmit).setOnClickListener(new HWModifyPwSubmitClickListener(this));
        loadingDialog = new QGLoadingDialog(this);
        connection = new HWModifyPwServiceConnection(this);
        bindService(new Intent(this, QuickGameSdkService.class).setAction(QuickGameSdkService.ACTION_USER),
                connection, BIND_AUTO_CREATE);
    }

    /**
     * Shown right before modifyPassword is sent; its answer comes to onModifyPasswordReply.
     */
    public void showLoading(String message) {
        // The callback is set again on each call and replaces any earlier one. binder must be
        // non-null by now, and the message argument is never displayed.
        binder.passwordListener = new SdkServices.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                onModifyPasswordReply(reply);
            }
        };
        loadingDialog.show();
    }

    public void onModifyPasswordReply(JSONObject reply) {
        loadingDialog.hide();
        // A reply without the result key counts as a failure, because optBoolean defaults to
        // false. The toast then shows the error text, or an empty string if the error key is
        // missing.
        if (reply.optBoolean("result")) {
            // On success the confirm listener is handed this activity.
            MessageDialog.show(this, getString(StringRes.modifyPwOk), new HWModifyPwConfirmListener(this));
        } else {
            Toast.makeText(this, reply.optString("error"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the dialog first, then unbinds the connection made in onCreate.
        loadingDialog.hide();
        unbindService(connection);
        super.onDestroy();
    }
}
