package com.torrora.android.sdk.activity;

import android.view.View;

/**
 * The type Redeem code close listener.
 */
public class RedeemCodeCloseListener implements View.OnClickListener {
    public final RedeemCode code;

    /**
     * Instantiates a new Redeem code close listener.
     *
     * @param code the code
     */
    public RedeemCodeCloseListener(RedeemCode code) {
        this.code = code;
    }

    /**
     * Any click finishes the RedeemCode screen, with no confirmation.
     */
    @Override
    public void onClick(View v) {
        code.finish();
    }
}
