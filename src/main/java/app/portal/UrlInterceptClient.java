/*
 * WebViewClient for the loader's activity WebView. It reloads the page on any load error and
 * records a LoadResourceEnd event when a page finishes. It also takes over every navigation: both
 * shouldOverrideUrlLoading overloads strip dollar signs and spaces. They pass URLs whose scheme
 * matches the activity's scheme to MainActivity.dispatchJsCall and load none of them in the
 * WebView.
 */
package app.portal;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalmetix.orpe.MainActivity;

import java.net.URI;

public class UrlInterceptClient extends WebViewClient {

    public final WebViewLoader loader;

    public UrlInterceptClient(WebViewLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This callback also fires for failed subresources, and each one reloads the whole page.
        loader.activity.webView.reload();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loader.activity.trackEvent("LoadResourceEnd");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            String actualUrl = request.getUrl().toString().replace("$", "").replace(" ", "");
            URI uri = URI.create(actualUrl);
            // URLs with the app's scheme are handed on without the "scheme://" prefix
            if (uri != null && uri.getScheme().equals(loader.activity.scheme)) {
                MainActivity.instance.dispatchJsCall(actualUrl.substring(loader.activity.scheme.length() + 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true cancels the WebView's own navigation for every URL, whether or not it
        // matched. This also happens when URI.create or getScheme throws, for example on a
        // relative URL with no scheme.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String s) {
        try {
            String actualUrl = s.replace("$", "").replace(" ", "");
            URI uri = URI.create(actualUrl);
            if (uri != null && uri.getScheme().equals(loader.activity.scheme)) {
                MainActivity.instance.dispatchJsCall(actualUrl.substring(loader.activity.scheme.length() + 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
