/*
 * Shows and hides a non-cancelable dialog that holds a bare ProgressBar. Both calls post their
 * work to the activity's UI thread. The dialog is built on the first show and then reused.
 */
package com.torrora.android.sdk.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A plain waiting dialog. show() and hide() may be called from any thread; both run on the UI thread.
 */
public class QGLoadingDialog {
    public static QGLoadingDialog instance;

    private final Activity activity;
    private Dialog dialog;

    public QGLoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    dialog = new Dialog(activity);
                    dialog.setContentView(new ProgressBar(activity));
                    dialog.setCancelable(false);
                }
                // For a finishing activity the show is skipped, and the dialog is left built but
                // unshown.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        });
    }

    public void hide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Reads the dialog's state directly, so it reflects only what the UI thread has already run,
     * not a show or hide that is still queued.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
