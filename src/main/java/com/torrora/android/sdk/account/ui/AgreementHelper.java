/*
 * Each call builds and shows a new dialog with the agreement or policy string resource in its text
 * view. The field keeps only the latest dialog, so an earlier one still open is no longer
 * referenced here.
 */
package com.torrora.android.sdk.account.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.torrora.android.sdk.resources.LoginRes;

/**
 * Shows the user agreement or the privacy policy in a dialog (layout hw_layout_agree).
 */
public class AgreementHelper {
    public Dialog dialog;

    public void showAgreement(Activity activity) {
        show(activity, LoginRes.agreementText);
    }

    public void showPolicy(Activity activity) {
        show(activity, LoginRes.policyText);
    }

    private void show(Activity activity, int textId) {
        dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(LoginRes.layoutAgree, null);
        ((TextView) view.findViewById(LoginRes.agreeText)).setText(textId);
        dialog.setContentView(view);
        dialog.show();
    }
}
