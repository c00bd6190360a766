package com.torrora.android.sdk.activity;

import android.os.CountDownTimer;

import com.torrora.android.sdk.resources.DrawableRes;
import com.torrora.android.sdk.resources.StringRes;

/**
 * 绑定邮箱验证码倒计时
 */
public class BindEmailCountDownTimer extends CountDownTimer {

    public final BindEmailActivity activity;

    /**
     * Instantiates a new Bind email count down timer.
     *
     * @param activity          the activity
     * @param millisInFuture    the millis in future
     * @param countDownInterval the count down interval
     */
    public BindEmailCountDownTimer(BindEmailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Restores the resend text, the click handling and the background once the countdown ends.
     */
    @Override
    public void onFinish() {
        BindEmailActivity.getSendButton(activity).setText(activity.getString(StringRes.resendCode));
        BindEmailActivity.getSendButton(activity).setClickable(true);
        BindEmailActivity.getSendButton(activity).setBackgroundResource(DrawableRes.buttonSendBgSelector);
    }

    /**
     * Shows the whole seconds left, rounded down, so 59,999 ms displays "59s".
     */
    @Override
    public void onTick(long millisUntilFinished) {
        BindEmailActivity.getSendButton(activity).setText((millisUntilFinished / 1000) + "s");
    }
}
