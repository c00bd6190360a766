package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * The type Hw account modify pw button listener.
 */
public class HWAccountModifyPwButtonListener implements View.OnClickListener {

    public final HWAccountCenterActivity activity;

    /**
     * Instantiates a new Hw account modify pw button listener.
     *
     * @param activity the activity
     */
    public HWAccountModifyPwButtonListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the password screen with startActivity, so no result returns to the account center.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HWModifyPwActivity.class);
        activity.startActivity(intent);
    }
}
