/*
 * Opens the third-party binding screen for Google when tapped. It passes "unbind" if the account
 * center reports Google as bound, else "bind", with open type "8" either way.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * 谷歌的绑定设置
 */
public class HWGoogleBindListener implements View.OnClickListener {

    public final HWAccountCenterActivity activity;

    /**
     * Instantiates a new Hw google bind listener.
     *
     * @param activity the activity
     */
    public HWGoogleBindListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindThirdLoginActivity.class);
        // The bind state is read at tap time; only the type extra depends on it, since openType is
        // "8" in both branches.
        if (HWAccountCenterActivity.getBindState(activity).isBindGoogle()) {
            intent.putExtra("type", "unbind");
            intent.putExtra("openType", "8");
        } else {
            intent.putExtra("type", "bind");
            intent.putExtra("openType", "8");
        }
        // Request code 0; the result comes back to the account center's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
