/*
 * Answers an SSL error on the recharge WebView with a dialog built on the owning activity, and
 * passes the error handler to both of its button listeners.
 */
package com.torrora.android.sdk.activity;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client of the official recharge page: an SSL error asks the user whether to go on.
 */
public class OfficialRechargeWebViewClient extends WebViewClient {
    public final OfficialRechargeActivity activity;

    public OfficialRechargeWebViewClient(OfficialRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The activity is the dialog's context. The page load stays paused until a listener
        // proceeds or cancels the handler.
        new AlertDialog.Builder(activity)
                .setMessage("The certificate of this page is not trusted. Continue?")
                .setPositiveButton(android.R.string.ok, new SslProceedListener(this, handler))
                .setNegativeButton(android.R.string.cancel, new SslCancelListener(this, handler))
                .show();
    }
}
