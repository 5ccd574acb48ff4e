package W0;

import android.graphics.RenderEffect;

/**
 * RenderEffect inputs (API 31 and later).
 */
public final class RenderEffects {

    private RenderEffects() {
    }

    /**
     * An effect that leaves the content as it is (a zero offset), for filters that need an input
     * effect to chain onto.
     */
    public static RenderEffect baseEffect() {
        return RenderEffect.createOffsetEffect(0f, 0f);
    }
}
