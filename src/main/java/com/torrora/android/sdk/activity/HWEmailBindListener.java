/*
 * Opens the email binding screen for result when tapped. It passes "unbind" if the account center
 * reports an email is bound, else "bind", with open type "13" in both cases.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * 绑定邮箱listener
 */
public class HWEmailBindListener implements View.OnClickListener {

    public final HWAccountCenterActivity activity;

    /**
     * Instantiates a new Hw email bind listener.
     *
     * @param activity the activity
     */
    public HWEmailBindListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindEmailActivity.class);
        // The bind state is read at tap time, so the extra follows the current state rather than
        // the state when the listener was made.
        if (HWAccountCenterActivity.getBindState(activity).isBindEmail()) {
            intent.putExtra("type", "unbind");
            intent.putExtra("openType", "13");
        } else {
            intent.putExtra("type", "bind");
            intent.putExtra("openType", "13");
        }
        // Request code 0; the outcome returns to the account center's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
