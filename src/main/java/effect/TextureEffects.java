package effect;

import android.os.Build;
import android.view.TextureView;

/**
 * Render effects on the video TextureViews of the feed pager.
 */
public final class TextureEffects {
    private TextureEffects() {
    }

    /**
     * Removes any render effect (such as the dimming blur) from the view. Render effects exist from
     * API 31.
     */
    public static void clear(TextureView view) {
        if (view != null && Build.VERSION.SDK_INT >= 31) {
            view.setRenderEffect(null);
        }
    }
}
