/*
 * Insets listener that sets a view's padding to stored base values plus the current insets on the
 * left, top and right edges. It returns the same insets object it received.
 */
package app.live.container;

import android.view.View;

public final class InsetsPadding implements t0.v_2 {
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;

    /**
     * These are base values, not running totals. Each dispatch adds insets to them rather than to
     * the view's current padding, so repeated calls don't accumulate. For example, base top 8 with
     * a top inset of 24 gives 32 every time.
     */
    public InsetsPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final t0.A0_2 k(View view, t0.A0_2 windowInsetsCompat) {
        // A null view fails here with the Kotlin null check before any padding is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        l0.b_2 insets = windowInsetsCompat.a.h(647);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // The bottom edge keeps its base padding; only left, top and right follow the insets
        view.setPadding(this.paddingLeft + insets.a, this.paddingTop + insets.b, this.paddingRight + insets.c, this.paddingBottom);
        return windowInsetsCompat;
    }
}
