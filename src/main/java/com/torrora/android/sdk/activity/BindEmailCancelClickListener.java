/*
 * Cancel click handler for the bind-email screen: it sets result code 1001 before finishing, so
 * the activity that launched this screen receives that code.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

public class BindEmailCancelClickListener implements View.OnClickListener {

    public final BindEmailActivity bindEmailActivity;

    public BindEmailCancelClickListener(BindEmailActivity bindEmailActivity) {
        this.bindEmailActivity = bindEmailActivity;
    }

    @Override
    public void onClick(View v) {
        bindEmailActivity.setResult(1001);
        bindEmailActivity.finish();
    }
}
