/*
 * Web screen for recharging. On create it inflates its layout, finds the web view and the close
 * control, then loads PayModel.rechargeUrl with JavaScript enabled and settings for a wide
 * viewport that fits the page to the screen. The back key steps back through web history and
 * closes the screen once no history is left.
 */
package com.torrora.android.sdk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.model.PayModel;
import com.torrora.android.sdk.resources.IdRes;
import com.torrora.android.sdk.resources.LayoutRes;

public class OfficialRechargeActivity extends FragmentActivity {
    public String tag = "OfficialRechargeActivity";
    public WebView webView;
    public FrameLayout closeFrame = null;

    public static String getTag(OfficialRechargeActivity activity) {
        return activity.tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.viewOfficialRecharge);
        // initViews must run before the web view is configured because it is what assigns webView;
        // if it ran later, the calls below would find webView null.
        initViews();
        String url = PayModel.rechargeUrl;
        String urlMessage = "URL=" + url;
        webView.setWebViewClient(new OfficialRechargeWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(webView.canGoBack()){
                webView.goBack();
                return true;
            }else {
                finish();
            }
        }
        // When back closes the screen, false is still returned, so the key event is passed on; any
        // other key is also left unhandled.
        return false;
    }

    public void initViews() {
        webView = findViewById(IdRes.rechargeWebView);
        closeFrame = findViewById(IdRes.officialRechargeClose);
        closeFrame.setOnClickListener(new OfficialRechargeCloseClickListener(this));
    }
}
