// Stand-in for androidx.webkit's WebViewCompat.getCurrentWebViewPackage (AAR only; not served).
package webkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class PackageFinder {
    private PackageFinder() {
    }

    /** The WebView package in use, or null when there is none. */
    public static PackageInfo findWebViewPackage(Context context) {
        try {
            return WebView.getCurrentWebViewPackage();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
