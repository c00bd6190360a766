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
        MainActivity.getWebView(activity).setFocusable(true);
        MainActivity.getWebView(activity).setFocusableInTouchMode(true);
        MainActivity.getWebView(activity).getSettings().setSupportZoom(true);
        MainActivity.getWebView(activity).getSettings().setDomStorageEnabled(true);
        MainActivity.getWebView(activity).getSettings().setJavaScriptEnabled(true);
        MainActivity.getWebView(activity).setWebViewClient(new UrlInterceptClient(this));
        MainActivity.getWebView(activity).setWebChromeClient(new WebChromeClient());
        String webUrl = MainActivity.getWebUrl(activity);
        if (!webUrl.endsWith("/")) {
            webUrl = StringUtils.concat(webUrl, "/");
        }
        webUrl = StringUtils.concat(webUrl, "?click_update=true&platform=android&version_type=micro-native&operator_uame=t4-micro-native&operation_platform_name=t4-micro-native3&user_account_platformName=t4-micro-native&package_name=android-micro-native3");
        if (account != null) {
            webUrl = StringUtils.appendParam(webUrl, "&account=").append(account).toString();
        }
        MainActivity.getWebView(activity).loadUrl(webUrl);
        MainActivity.trackEvent(activity, "LoadResourceBegin");

    }
}
