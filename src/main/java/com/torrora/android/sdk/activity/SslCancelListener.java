package com.torrora.android.sdk.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * 访问网络证书取消提示
 */
public class SslCancelListener implements DialogInterface.OnClickListener {

    public final SslErrorHandler handler;

    /**
     * Instantiates a new Ssl cancel listener.
     *
     * @param host    the host
     * @param handler the handler
     */
    public SslCancelListener(OfficialRechargeWebViewClient host, SslErrorHandler handler) {
        this.handler = handler;
    }

    /**
     * Abandons the WebView load that was held after a certificate error.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.cancel();
    }
}
