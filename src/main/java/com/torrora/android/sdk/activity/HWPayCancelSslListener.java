/*
 * Dialog button listener that cancels the pending SSL error handler, which stops the request that
 * hit the certificate error; the web view client argument is not kept.
 */
package com.torrora.android.sdk.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class HWPayCancelSslListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public HWPayCancelSslListener(HWPayActivity.PayWebViewClient sslClient, SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
