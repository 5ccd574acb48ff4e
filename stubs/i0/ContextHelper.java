// Stand-in for AndroidX core's ContextCompat API 29 helper (androidx.core internals; no registry serves them).
package i0;

import android.content.Context;

public final class ContextHelper {
    private ContextHelper() {
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
