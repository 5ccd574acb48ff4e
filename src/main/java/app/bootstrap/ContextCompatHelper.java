/*
 * Returns the application context adjusted to keep the caller's device id on API 34 and up and its
 * attribution tag on API 30 and up. A derived context is created only when a value differs.
 */
package app.bootstrap;

import android.content.Context;
import android.os.Build;

import app.attribution.AttributionContextCompat;
import app.device.DeviceContextCompat;

import java.util.Objects;

public abstract class ContextCompatHelper {
    public static Context getSafeApplicationContext(Context context) {
        Context context2 = context.getApplicationContext();
        int i = Build.VERSION.SDK_INT;
        if (i >= 34) {
            int i2 = DeviceContextCompat.getDeviceId(context);
            if (i2 != DeviceContextCompat.getDeviceId(context2)) {
                context2 = DeviceContextCompat.createDeviceContext(context2, i2);
            }
        }
        if (i >= 30) {
            String string = AttributionContextCompat.getAttributionTag(context);
            // Objects.equals treats two null tags as equal. The comparison runs against context2,
            // which may already be the device context made above.
            if (!Objects.equals(string, AttributionContextCompat.getAttributionTag(context2))) {
                context2 = AttributionContextCompat.createAttributionContext(context2, string);
            }
        }
        return context2;
    }
}
