/*
 * Handles the switch-account click on the account center screen. It checks the user's bind info
 * for any of seven linked account kinds. If none is linked, it shows a warning dialog that outside
 * touches do not close, whose confirm button switches account and whose cancel button does
 * nothing. If one is linked, it switches account directly.
 */
package com.torrora.android.sdk.activity;

import android.app.AlertDialog;
import android.view.View;

import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.resources.StringRes;
import com.torrora.android.sdk.service.SdkServices;

public class HWAccountCenterClickListener implements View.OnClickListener {
    public final HWAccountCenterActivity activity;

    public HWAccountCenterClickListener(HWAccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isGuest = false;
        boolean hasBind = false;
        // Any exception while reading user or bind data, e.g. a null bind info, leaves hasBind
        // false, so the warning dialog is shown.
        try {
            isGuest = SdkServices.Holder.INSTANCE.getUserData().isGuest();
            QGUserBindInfo bindInfo = SdkServices.Holder.INSTANCE.getBindInfo();
            if (bindInfo.isBindEmail() || bindInfo.isBindGoogle() || bindInfo.isBindFacebook() || bindInfo.isBindNaver()
                    || bindInfo.isBindTwitter() || bindInfo.isBindLine() || bindInfo.isBindVk()) {
                hasBind = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isGuest = false;
            hasBind = false;
        }

        String state = "isGuest:" + isGuest + "hasBind:" + hasBind;
        // warn before continuing when no account is bound yet
        if (!hasBind) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle(StringRes.bindTipTitle);
            alert.setMessage(StringRes.bindTipMessage);
            // Both dialog listeners get this click listener rather than the activity, and the
            // confirm handler reaches the activity through this listener's public field.
            alert.setPositiveButton(StringRes.bindTipConfirm, new HWAccountCenterBindListener(HWAccountCenterClickListener.this));
            alert.setNegativeButton(StringRes.bindTipCancel, new HWAccountCenterCancelListener(HWAccountCenterClickListener.this));
            AlertDialog dialog = alert.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            HWAccountCenterActivity.switchAccount(activity);
        }
    }
}
