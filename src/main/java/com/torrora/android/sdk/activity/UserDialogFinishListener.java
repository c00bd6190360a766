package com.torrora.android.sdk.activity;

import android.content.DialogInterface;

/**
 * The type User dialog finish listener.
 */
public class UserDialogFinishListener implements DialogInterface.OnClickListener {
    public final BindServiceConnection host;

    /**
     * Instantiates a new User dialog finish listener.
     *
     * @param host the host
     */
    public UserDialogFinishListener(BindServiceConnection host) {
        this.host = host;
    }

    /**
     * Finishes the host activity whichever button was pressed; which is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.activity.finish();
    }
}
