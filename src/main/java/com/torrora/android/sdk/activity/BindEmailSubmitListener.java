/*
 * Handles the submit tap on the email binding screen by reading three values from the two input
 * views and handing them to the presenter's bind call, then showing a progress message.
 */
package com.torrora.android.sdk.activity;

import android.view.View;

import com.torrora.android.sdk.module.data.TextRes;

/**
 * 绑定邮箱验证码提交
 */
public class BindEmailSubmitListener implements View.OnClickListener {

    public final BindEmailActivity activity;

    /**
     * Instantiates a new Bind email submit listener.
     *
     * @param activity the activity
     */
    public BindEmailSubmitListener(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String sms = BindEmailActivity.getVerifyView(activity).getCode();
        String email = BindEmailActivity.getVerifyView(activity).getText();
        String sign = BindEmailActivity.getEmailView(activity).getEmail();
        // Only the empty string is tested, so a null from any of the getters still reaches the
        // presenter.
        if ("".equals(sms) || "".equals(email) || "".equals(sign)) {
            return;
        }

        // The argument order is sign, sms, email, which differs from the order the values were
        // read.
        BindEmailActivity.getPresenter(activity).bindEmail(sign, sms, email);
        activity.showProgress(activity.getString(TextRes.bindingTip));
    }
}
