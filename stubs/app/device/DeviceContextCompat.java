// Stand-in for AndroidX ContextCompat's API 34 device helper (androidx.core; not served as a jar).
package app.device;

import android.content.Context;

public final class DeviceContextCompat {
    private DeviceContextCompat() {
    }

    public static int getDeviceId(Context context) {
        return context.getDeviceId();
    }

    public static Context createDeviceContext(Context context, int deviceId) {
        return context.createDeviceContext(deviceId);
    }
}
