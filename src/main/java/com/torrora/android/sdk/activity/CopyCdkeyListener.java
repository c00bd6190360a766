/*
 * Copies a fixed string to the system clipboard when a dialog button is tapped and confirms with a
 * short toast.
 */
package com.torrora.android.sdk.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * The type Copy cdkey listener.
 */
public class CopyCdkeyListener implements DialogInterface.OnClickListener {

    public final HWAccountCenterActivity activity;
    /**
     * Set once at construction; this exact text is what lands on the clipboard.
     */
    public final String text;

    /**
     * Instantiates a new Copy cdkey listener.
     *
     * @param activity the activity
     * @param text     the text
     */
    public CopyCdkeyListener(HWAccountCenterActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Labelled "cdkey"; setPrimaryClip replaces whatever clip the clipboard held before.
        ClipData clip = ClipData.newPlainText("cdkey", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity.getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
    }
}
