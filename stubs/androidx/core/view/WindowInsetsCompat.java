// Stand-in for androidx.core.view.WindowInsetsCompat (AndroidX; not served as a jar), over the platform WindowInsets.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
    private final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    /**
     * This stub ignores view; AndroidX uses it to copy the root view's insets when the view is
     * attached.
     */
    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    /** The insets of the types in typeMask, a combination of the Type bits. */
    public Insets getInsets(int typeMask) {
        if (insets == null) {
            return Insets.NONE;
        }
        // This needs the platform Type API of Android 11 or newer, unlike AndroidX, which also
        // computes insets on older releases.
        return Insets.toCompatInsets(insets.getInsets(Type.toPlatformType(typeMask)));
    }

    public boolean isVisible(int typeMask) {
        return insets != null && insets.isVisible(Type.toPlatformType(typeMask));
    }

    public static final class Type {
        static final int STATUS_BARS = 1;
        static final int NAVIGATION_BARS = 1 << 1;
        static final int CAPTION_BAR = 1 << 2;
        static final int IME = 1 << 3;
        static final int SYSTEM_GESTURES = 1 << 4;
        static final int MANDATORY_SYSTEM_GESTURES = 1 << 5;
        static final int TAPPABLE_ELEMENT = 1 << 6;
        static final int DISPLAY_CUTOUT = 1 << 7;
        static final int SYSTEM_OVERLAYS = 1 << 8;

        private Type() {
        }

        public static int statusBars() {
            return STATUS_BARS;
        }

        public static int navigationBars() {
            return NAVIGATION_BARS;
        }

        public static int captionBar() {
            return CAPTION_BAR;
        }

        public static int ime() {
            return IME;
        }

        public static int displayCutout() {
            return DISPLAY_CUTOUT;
        }

        public static int systemBars() {
            return STATUS_BARS | NAVIGATION_BARS | CAPTION_BAR;
        }

        /** The platform WindowInsets.Type mask for a mask of these bits; unknown bits count as system overlays. */
        public static int toPlatformType(int typeMask) {
            int result = 0;
            for (int bit = 1; bit != 0 && bit <= typeMask; bit <<= 1) {
                if ((typeMask & bit) == 0) {
                    continue;
                }
                switch (bit) {
                    case STATUS_BARS:
                        result |= WindowInsets.Type.statusBars();
                        break;
                    case NAVIGATION_BARS:
                        result |= WindowInsets.Type.navigationBars();
                        break;
                    case CAPTION_BAR:
                        result |= WindowInsets.Type.captionBar();
                        break;
                    case IME:
                        result |= WindowInsets.Type.ime();
                        break;
                    case SYSTEM_GESTURES:
                        result |= WindowInsets.Type.systemGestures();
                        break;
                    case MANDATORY_SYSTEM_GESTURES:
                        result |= WindowInsets.Type.mandatorySystemGestures();
                        break;
                    case TAPPABLE_ELEMENT:
                        result |= WindowInsets.Type.tappableElement();
                        break;
                    case DISPLAY_CUTOUT:
                        result |= WindowInsets.Type.displayCutout();
                        break;
                    // Every set bit above DISPLAY_CUTOUT lands here, SYSTEM_OVERLAYS and unknown
                    // bits alike; AndroidX maps SYSTEM_OVERLAYS and skips bits it does not know.
                    default:
                        result |= WindowInsets.Type.systemOverlays();
                        break;
                }
            }
            return result;
        }
    }
}
