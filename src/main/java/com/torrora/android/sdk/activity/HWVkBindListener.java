/*
 * Opens the third-party binding screen for VK when tapped. It passes "unbind" if the account
 * center reports VK as bound, else "bind", with open type "14" either way.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * vk的绑定设置
 */
public class HWVkBindListener implements View.OnClickListener {
    public final HWAccountCenterActivity activity;

    /**
     * Instantiates a new Hw vk bind listener.
     *
     * @param activity the activity
     */
    public HWVkBindListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BindThirdLoginActivity.class);
        // The bind state is read at tap time; only the type extra depends on it, since openType is
        // "14" in both branches.
        if (HWAccountCenterActivity.getBindState(activity).isBindVk()) {
            intent.putExtra("type", "unbind");
            intent.putExtra("openType", "14");
        } else {
            intent.putExtra("type", "bind");
            intent.putExtra("openType", "14");
        }
        // Request code 0; the result comes back to the account center's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
