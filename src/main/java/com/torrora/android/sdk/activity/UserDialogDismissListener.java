package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

/**
 * 对话框关闭时结束页面
 */
public class UserDialogDismissListener implements DialogInterface.OnDismissListener {

    public final BindServiceConnection host;

    /**
     * Instantiates a new User dialog dismiss listener.
     *
     * @param host the host
     */
    public UserDialogDismissListener(BindServiceConnection host) {
        this.host = host;
    }

    /**
     * Runs on every dismissal, including a back-key cancel or a programmatic dismiss, and finishes
     * the host activity.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        host.activity.finish();
    }
}
