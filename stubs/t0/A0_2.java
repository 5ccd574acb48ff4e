// Stand-in for androidx.core's view.WindowInsetsCompat under its obfuscated name (not served as a jar).
package t0;

import android.view.WindowInsets;

public final class A0_2 {
    /** The implementation that answers getInsets. */
    public final Impl a;

    public A0_2(WindowInsets insets) {
        this.a = new Impl(insets);
    }

    public WindowInsets b() {
        return a.insets;
    }

    public static final class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** getInsets(typeMask), with the WindowInsetsCompat.Type bits. */
        public l0.b_2 h(int typeMask) {
            if (insets == null) {
                return l0.b_2.e;
            }
            android.graphics.Insets platform = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.toPlatformType(typeMask));
            return new l0.b_2(platform.left, platform.top, platform.right, platform.bottom);
        }
    }
}
