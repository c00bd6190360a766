/*
 * Handles the send-code tap on the email binding screen. It reads the typed email and shows a
 * toast if it is empty, badly formed or has an uppercase letter early in it. Otherwise it starts
 * the activity's countdown, asks the presenter for a code and shows a progress message.
 */
package com.torrora.android.sdk.activity;

import android.text.TextUtils;
import android.view.View;

import com.torrora.android.sdk.resources.StringRes;

import common.utils.base.account.check.input.validator.EmailFormatChecker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定邮箱发送验证码listener
 */
public class BindEmailSendCodeListener implements View.OnClickListener {

    public final BindEmailActivity activity;

    /**
     * Instantiates a new Bind email send code listener.
     *
     * @param activity the activity
     */
    public BindEmailSendCodeListener(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pattern = "(\\w*)[A-Z]";
        Pattern r = Pattern.compile(pattern);
        String email = BindEmailActivity.getEmailView(activity).getEmail();
        if (EmailFormatChecker.isEmail(email)) {
            Matcher matcher = r.matcher(email);
            if (matcher.lookingAt()) {
                activity.showToast(activity.getString(StringRes.emailUppercaseTip));
            } else {
                // The countdown starts before the request is sent, so a second tap during it is
                // handled by whatever the timer does to the send button.
                BindEmailActivity.startCountDown(activity, 60L);
                BindEmailActivity.getPresenter(activity).sendVerifyCode(email, String.valueOf(2));
                activity.showProgress(activity.getString(StringRes.sendingCodeTip));
            }
        } else {
            // Only reached when the format check fails, so an empty field gets its own message
            // instead of the format tip.
            if (TextUtils.isEmpty(email)) {
                activity.showToast(activity.getString(StringRes.emailEmptyTip));
            } else {
                activity.showToast(activity.getString(StringRes.emailFormatTip));
            }
        }
    }
}
