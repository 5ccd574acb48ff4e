// Stand-in for AppCompat's AppCompatResources.getDrawable (androidx.appcompat; not served as a jar).
package app.bootstrap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableResourceLoader {
    private DrawableResourceLoader() {
    }

    /** The drawable with the id in the context's theme, or null when there is none. */
    public static Drawable load(Context context, int resId) {
        try {
            return context.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
