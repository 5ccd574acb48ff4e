// Stand-in for androidx.webkit internal ApiHelperForTiramisu (component info flags, service info).
package app.webview.glue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public final class PackageQueries {
    private PackageQueries() {}

    public static PackageManager.ComponentInfoFlags createFlags(long flags) {
        return PackageManager.ComponentInfoFlags.of(flags);
    }

    public static ServiceInfo getServiceInfo(PackageManager packageManager, ComponentName component,
            PackageManager.ComponentInfoFlags flags) throws PackageManager.NameNotFoundException {
        return packageManager.getServiceInfo(component, flags);
    }
}
