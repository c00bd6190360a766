/*
 * Close button handler that finishes the recharge activity it was built with, without setting a
 * result.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

public class OfficialRechargeCloseClickListener implements View.OnClickListener {
    public final OfficialRechargeActivity activity;

    public OfficialRechargeCloseClickListener(OfficialRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
