/*
 * Click listener that validates the old and new password inputs. When both pass, it shows a
 * loading view and asks the activity's service binder to change the password.
 */
package com.torrora.android.sdk.activity;

import android.view.View;
import android.widget.Toast;

import common.utils.base.account.check.input.validator.EmailFormatChecker;

public class HWModifyPwSubmitClickListener implements View.OnClickListener {
    public final HWModifyPwActivity activity;

    public HWModifyPwSubmitClickListener(HWModifyPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String newPw = HWModifyPwActivity.getNewPwInput(activity).getText().toString();
        String oldPw = HWModifyPwActivity.getOldPwInput(activity).getText().toString();
        // The new password is checked first, so when both are invalid only the new-password toast
        // appears; either failure returns before any request is sent.
        if (!EmailFormatChecker.isPasswordValid(newPw)) {
            Toast.makeText(activity, "new password is invaild.", Toast.LENGTH_LONG).show();
            return;
        } else if (!EmailFormatChecker.isPasswordValid(oldPw)) {
            Toast.makeText(activity, "old password is invaild.", Toast.LENGTH_LONG).show();
            return;
        }

        activity.showLoading("");
        activity.binder.modifyPassword(oldPw, newPw);
    }
}
