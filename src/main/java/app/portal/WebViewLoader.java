/*
 * Runnable that sets up the activity's WebView with focus, zoom, DOM storage, JavaScript, a
 * UrlInterceptClient and a default WebChromeClient. It then builds the start URL from
 * activity.webUrl plus fixed query parameters and an optional account, loads it, and records a
 * LoadResourceBegin event.
 */
package app.portal;

import android.webkit.WebChromeClient;

import app.util.StringUtils;

import com.jalmetix.orpe.MainActivity;

public class WebViewLoader implements Runnable {

    public final MainActivity activity;
    public final String account;

    public WebViewLoader(MainActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void run() {
        activity.webView.setFocusable(true);
        activity.webView.setFocusableInTouchMode(true);
        activity.webView.getSettings().setSupportZoom(true);
        activity.webView.getSettings().setDomStorageEnabled(true);
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.setWebViewClient(new UrlInterceptClient(this));
        activity.webView.setWebChromeClient(new WebChromeClient());
        String webUrl = activity.webUrl;
        if (!webUrl.endsWith("/")) {
            webUrl = StringUtils.concat(webUrl, "/");
        }
        webUrl = StringUtils.concat(webUrl, "?click_update=true&platform=android&version_type=micro-native&operator_uame=t4-micro-native&operation_platform_name=t4-micro-native3&user_account_platformName=t4-micro-native&package_name=android-micro-native3");
        // The account is added only when it is non-null; an empty string still adds &account=.
        if (account != null) {
            webUrl = StringUtils.appendParam(webUrl, "&account=").append(account).toString();
        }
        activity.webView.loadUrl(webUrl);
        activity.trackEvent("LoadResourceBegin");

    }
}
