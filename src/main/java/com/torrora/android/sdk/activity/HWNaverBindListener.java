/*
 * Opens the third-party binding screen for Naver when tapped. It passes "unbind" if the account
 * center reports Naver as bound, else "bind", with open type "9" either way.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * naver账号绑定设置
 */
public class HWNaverBindListener implements View.OnClickListener {

    public final HWAccountCenterActivity activity;

    /**
     * Instantiates a new Hw naver bind listener.
     *
     * @param activity the activity
     */
    public HWNaverBindListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindThirdLoginActivity.class);
        // The bind state is read at tap time; only the type extra depends on it, since openType is
        // "9" in both branches.
        if (HWAccountCenterActivity.getBindState(activity).isBindNaver()) {
            intent.putExtra("type", "unbind");
            intent.putExtra("openType", "9");
        } else {
            intent.putExtra("type", "bind");
            intent.putExtra("openType", "9");
        }
        // Request code 0; the result comes back to the account center's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
