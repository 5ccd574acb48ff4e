/*
 * Builds, once at class load, a shared RenderEffect that darkens a view. A colour-matrix filter is
 * layered on RenderEffects.baseEffect(). RenderDimmer sets this effect on texture views while they
 * are dimmed.
 */
package live.rtc;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.RenderEffect;
import android.graphics.Shader;

import W0.RenderEffects;
import kotlin.jvm.internal.Intrinsics;

public abstract class DimRenderEffect {

    // Scales the colour channels to 60% and keeps alpha.
    public static final RenderEffect DIM_EFFECT;

    static {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(0.6f, 0.6f, 0.6f, 1.0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        Shader.TileMode mode = Shader.TileMode.CLAMP;
        RenderEffect effect = RenderEffect.createColorFilterEffect(filter, RenderEffects.baseEffect());
        Intrinsics.checkNotNullExpressionValue(effect, "createColorFilterEffect(...)");
        DIM_EFFECT = effect;
    }
}
