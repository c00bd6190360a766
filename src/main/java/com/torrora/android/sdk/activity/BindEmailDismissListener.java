package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

/**
 * 绑定邮箱对话框关闭时结束页面
 */
public class BindEmailDismissListener implements DialogInterface.OnDismissListener {
    public final BindEmailActivity activity;

    /**
     * Instantiates a new Bind email dismiss listener.
     *
     * @param activity the activity
     */
    public BindEmailDismissListener(BindEmailActivity activity) {
        this.activity = activity;
    }

    /**
     * Any dismissal, including a back-key cancel, ends BindEmailActivity.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
