package com.torrora.android.sdk.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * 访问网络证书问题提示listener
 */
public class SslProceedListener implements DialogInterface.OnClickListener {

    public final SslErrorHandler handler;

    /**
     * Instantiates a new Ssl proceed listener.
     *
     * @param host    the host
     * @param handler the handler
     */
    public SslProceedListener(OfficialRechargeWebViewClient host, SslErrorHandler handler) {
        this.handler = handler;
    }

    /**
     * Lets the WebView go on with the load that was held after a certificate error.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.proceed();
    }
}
