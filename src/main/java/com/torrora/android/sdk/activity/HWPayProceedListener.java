/*
 * Dialog button listener that tells the pending SSL error handler to proceed, so the page keeps
 * loading after the certificate error; the web view client argument is not kept.
 */
package com.torrora.android.sdk.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class HWPayProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public HWPayProceedListener(HWPayActivity.PayWebViewClient sslClient, SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
