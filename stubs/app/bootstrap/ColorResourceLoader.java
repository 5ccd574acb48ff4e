// Stand-in for AppCompat's AppCompatResources.getColorStateList (androidx.appcompat; not served as a jar).
package app.bootstrap;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class ColorResourceLoader {
    private ColorResourceLoader() {
    }

    /** The color state list with the id in the context's theme, or null when there is none. */
    public static ColorStateList load(Context context, int resId) {
        try {
            return context.getColorStateList(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
