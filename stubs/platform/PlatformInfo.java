// Stand-in for Media3 common.util.Util.SDK_INT as read by the first-frame callback.
package platform;

import android.os.Build;

public final class PlatformInfo {
    public static final int version = Build.VERSION.SDK_INT;

    private PlatformInfo() {}
}
