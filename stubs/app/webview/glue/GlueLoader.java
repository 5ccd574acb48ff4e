// Stand-in for androidx.webkit internal ApiHelperForP.getWebViewClassLoader.
package app.webview.glue;

import android.webkit.WebView;

public final class GlueLoader {
    private GlueLoader() {}

    public static ClassLoader loader() {
        return WebView.getWebViewClassLoader();
    }
}
