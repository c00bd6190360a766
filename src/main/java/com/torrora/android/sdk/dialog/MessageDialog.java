/*
 * Builds, shows and returns an AlertDialog whose one button uses the StringRes.confirm label; call
 * it on the UI thread, as show requires.
 */
package com.torrora.android.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torrora.android.sdk.resources.StringRes;

/**
 * A message with one confirm button that hands on to the listener.
 */
public class MessageDialog {
    public interface DialogActionListener {
        void onConfirm();
    }

    public static AlertDialog show(Activity activity, String message, final DialogActionListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(StringRes.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // listener may be null; a tap then only closes the dialog, as AlertDialog
                        // does after any button press.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .create();
        // Taps outside no longer close it, but the back key still can, and that path never calls
        // onConfirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
