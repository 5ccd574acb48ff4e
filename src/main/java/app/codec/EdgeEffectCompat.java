/*
 * Reads and applies EdgeEffect pull distance across API levels. From API 31 both calls delegate to
 * EdgeEffectApi31. Older devices report a distance of 0, forward the pull to onPull and return the
 * requested delta f unchanged.
 */
package app.codec;

import android.os.Build;
import android.widget.EdgeEffect;
import widget.EdgeEffectApi31;

public abstract class EdgeEffectCompat {

    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float f, float f2) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, f, f2);
        }
        edgeEffect.onPull(f, f2);
        return f;
    }

}
