/*
 * Describes one WebView feature and decides whether it is available. A feature with a non-zero
 * mode counts as supported on API 28 and later. Otherwise the installed WebView package is asked
 * for its startup-metadata holder service, whose metadata must contain this feature's key. Each
 * constructed instance is added to the shared static set.
 */
package app.webview.glue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import java.util.HashSet;

import webkit.PackageFinder;

public final class FeatureSupport {
    /**
     * Each constructor call adds its new instance, and nothing here removes one.
     */
    public static final HashSet instances = new HashSet();
    public final String featureId;
    public final int mode;

    public final String metaDataKey;

    public FeatureSupport(String featureId, String metaDataKey, int mode) {
        this.mode = mode;
        this.featureId = featureId;
        this.metaDataKey = metaDataKey;
        instances.add(this);
    }

    /**
     * Returns true at once when the platform check passes; otherwise true only if the lookup finds
     * the key. A missing WebView package, a missing holder service or absent metadata each yield
     * false.
     */
    public final boolean hasMetaData(Context context) {
        if (!isPlatformSupported()) {
            PackageInfo info = PackageFinder.findWebViewPackage(context);
            BaseBundle metaData = null;
            if (info != null) {
                ComponentName name = new ComponentName(
                        info.packageName,
                        "org.chromium.android_webview.services.StartupFeatureMetadataHolder");
                // API 33 and later use the ComponentInfoFlags overload; older releases pass the
                // same flag value as an int.
                if (Build.VERSION.SDK_INT >= 33) {
                    PackageManager.ComponentInfoFlags flags = PackageQueries.createFlags(640L);
                    try {
                        PackageManager pm = context.getPackageManager();
                        metaData = PackageQueries.getServiceInfo(pm, name, flags).metaData;
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // no metadata holder service in the WebView package
                    }
                } else {
                    try {
                        PackageManager pm = context.getPackageManager();
                        metaData = pm.getServiceInfo(name, 640).metaData;
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // no metadata holder service in the WebView package
                    }
                }
            }
            if (metaData == null || !metaData.containsKey(metaDataKey)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mode 0 never counts as supported; any other mode depends only on the SDK level.
     */
    public final boolean isPlatformSupported() {
        switch (this.mode) {
            case 0:
                return false;
            default:
                return Build.VERSION.SDK_INT >= 28;
        }
    }
}
