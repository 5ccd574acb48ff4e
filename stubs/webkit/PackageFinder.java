// Stand-in for androidx.webkit.WebViewCompat.getCurrentWebViewPackage.
package webkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

public final class PackageFinder {
    private PackageFinder() {}

    public static PackageInfo findWebViewPackage(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return WebView.getCurrentWebViewPackage();
        }
        return null;
    }
}
