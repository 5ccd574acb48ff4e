package app.bootstrap;

import android.os.Build;
import android.provider.MediaStore;

public abstract class ImagePickerLimits {

    /* Caps the requested limit at the system photo picker's maximum when that picker is available. */
    public static int clampPickLimit(io.flutter.plugins.imagepicker.p_2 options) {
        int maxLimit;
        Long limit = options.c;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 30 to 32 the picker limit applies only when C2.a_2.b() is at least 2.
        if (sdkInt >= 33 || (sdkInt >= 30 && C2.a_2.b() >= 2)) {
            maxLimit = MediaStore.getPickImagesMaxLimit();
        } else {
            maxLimit = Integer.MAX_VALUE;
        }
        // No limit, or one at or above the maximum, gives the maximum. For example, 5 with a
        // maximum of 100 gives 5.
        return (limit == null || limit.longValue() >= ((long) maxLimit)) ? maxLimit : Math.toIntExact(limit.longValue());
    }
}
