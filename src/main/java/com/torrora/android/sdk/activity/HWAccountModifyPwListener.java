package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * 修改密码监听
 */
public class HWAccountModifyPwListener implements View.OnClickListener {

    public final HWAccountCenterActivity activity;

    /**
     * Instantiates a new Hw account modify pw listener.
     *
     * @param activity the activity
     */
    public HWAccountModifyPwListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Started without requesting a result, so the account center is not told when the password
     * changes.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HWModifyPwActivity.class);
        activity.startActivity(intent);
    }
}
