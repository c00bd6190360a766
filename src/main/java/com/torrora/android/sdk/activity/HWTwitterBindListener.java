/*
 * Opens the third-party binding screen for Twitter when tapped. It passes "unbind" if the account
 * center reports Twitter as bound, else "bind", with open type "10" either way.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * twitter的绑定设置
 */
public class HWTwitterBindListener implements View.OnClickListener {
    public final HWAccountCenterActivity activity;

    /**
     * Instantiates a new Hw twitter bind listener.
     *
     * @param activity the activity
     */
    public HWTwitterBindListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindThirdLoginActivity.class);
        // The bind state is read at tap time; only the type extra depends on it, since openType is
        // "10" in both branches.
        if (HWAccountCenterActivity.getBindState(activity).isBindTwitter()) {
            intent.putExtra("type", "unbind");
            intent.putExtra("openType", "10");
        } else {
            intent.putExtra("type", "bind");
            intent.putExtra("openType", "10");
        }
        // Request code 0; the result comes back to the account center's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
