/*
 * Opens the third-party binding screen for Line when tapped. It passes "unbind" if the account
 * center reports Line as bound, else "bind", with open type "11" either way.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * Line的绑定设置
 */
public class HWLineBindListener implements View.OnClickListener {
    public final HWAccountCenterActivity activity;

    /**
     * Instantiates a new Hw line bind listener.
     *
     * @param activity the activity
     */
    public HWLineBindListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindThirdLoginActivity.class);
        // The bind state is read at tap time; only the type extra depends on it, since openType is
        // "11" in both branches.
        if (HWAccountCenterActivity.getBindState(activity).isBindLine()) {
            intent.putExtra("type", "unbind");
            intent.putExtra("openType", "11");
        } else {
            intent.putExtra("type", "bind");
            intent.putExtra("openType", "11");
        }
        // Request code 0; the result comes back to the account center's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
