/*
 * Opens the third-party binding screen for Facebook when tapped. It passes "unbind" if the account
 * center reports Facebook as bound, else "bind", with open type "6" either way.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * facebook的绑定设置
 */
public class HWFacebookBindListener implements View.OnClickListener {

    public final HWAccountCenterActivity activity;

    /**
     * Instantiates a new Hw facebook bind listener.
     *
     * @param activity the activity
     */
    public HWFacebookBindListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindThirdLoginActivity.class);
        // The bind state is read at tap time; only the type extra depends on it, since openType is
        // "6" in both branches.
        if (HWAccountCenterActivity.getBindState(activity).isBindFacebook()) {
            intent.putExtra("type", "unbind");
            intent.putExtra("openType", "6");
        } else {
            intent.putExtra("type", "bind");
            intent.putExtra("openType", "6");
        }
        // Request code 0; the result comes back to the account center's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
