/*
 * WebViewClient for the pay page. It hands every navigation URL, from both the request-based and
 * the String-based override, to PayH5Activity.handleExternalUrl, and returns its result as the
 * override decision.
 */
package app.live.container;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zb.live.sdk.PayH5Activity;

public final class PayWebViewClient extends WebViewClient {

    public final PayH5Activity activity;

    public PayWebViewClient(PayH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri;
        String str;
        if (request != null && (uri = request.getUrl()) != null) {
            str = uri.toString();
        } else {
            str = null;
        }
        // A missing request or URL becomes an empty string, so handleExternalUrl never receives
        // null.
        if (str == null) {
            str = "";
        }
        return PayH5Activity.handleExternalUrl(this.activity, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Null is turned into an empty string here too, so both overloads pass the same kind of
        // value.
        if (url == null) {
            url = "";
        }
        return PayH5Activity.handleExternalUrl(this.activity, url);
    }
}
