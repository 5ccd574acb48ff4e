// Stand-in for AndroidX ContextCompat's API 30 attribution helper (androidx.core; not served as a jar).
package app.attribution;

import android.content.Context;

public final class AttributionContextCompat {
    private AttributionContextCompat() {
    }

    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }

    public static Context createAttributionContext(Context context, String attributionTag) {
        return context.createAttributionContext(attributionTag);
    }
}
