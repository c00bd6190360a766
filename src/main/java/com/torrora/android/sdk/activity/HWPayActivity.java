/*
 * Loads the web pay page. onCreate reads the order, the role and an optional pay type from the
 * intent extras, and builds the query parameters from the order and role. It adds the pay type
 * when one is present and loads the pay center URL with those parameters in a WebView that has
 * JavaScript turned on. Clicks on close go to a cancel listener. An SSL error on the page opens a
 * dialog whose two buttons are given the error handler.
 */
package com.torrora.android.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.config.PayUrls;
import com.torrora.android.sdk.net.NetUtils;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;
import com.torrora.android.sdk.service.SdkServices;

import java.util.Map;

/**
 * Web (H5) pay: the pay center page with the order, role, user and the chosen pay type. The page
 * and the pay server settle the pay; closing reports a cancel.
 */
public class HWPayActivity extends Activity {
    public QGOrderInfo orderInfo;
    public QGRoleInfo roleInfo;
    public String payType;
    public WebView webView;

    public static QGOrderInfo getOrderInfo(HWPayActivity activity) {
        return activity.orderInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves the field null, and an extra of the wrong type throws
        // ClassCastException.
        orderInfo = (QGOrderInfo) getIntent().getSerializableExtra("orderInfo");
        roleInfo = (QGRoleInfo) getIntent().getSerializableExtra("roleInfo");
        payType = getIntent().getStringExtra("payType");
        setContentView(LayoutRes.activityPayment);
        findViewById(IdRes.payClose).setOnClickListener(new HWPayCancelClickListener(this));
        webView = findViewById(IdRes.payWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayWebViewClient());
        // The map is written to below, so orderParams must return a mutable map.
        Map<String, String> params = SdkServices.GooglePlayBillingBinder.orderParams(orderInfo, roleInfo);
        if (payType != null) {
            params.put("payType", payType);
        }
        // The encoded parameters follow a single question mark, so PAY_CENTER_URL must not carry a
        // query of its own.
        webView.loadUrl(PayUrls.PAY_CENTER_URL + "?" + NetUtils.encodeParams(params));
    }

    public class PayWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The handler goes to both button listeners, and the page load waits until one of them
            // proceeds or cancels it.
            new AlertDialog.Builder(HWPayActivity.this)
                    .setMessage("The certificate of the pay page is not trusted. Continue?")
                    .setPositiveButton(android.R.string.ok, new HWPayProceedListener(this, handler))
                    .setNegativeButton(android.R.string.cancel, new HWPayCancelSslListener(this, handler))
                    .show();
        }
    }
}
