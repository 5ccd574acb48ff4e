// Stand-in for androidx.core.view.ViewCompat (AndroidX; not served as a jar): the window-insets listener calls.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public final class ViewCompat {
    private ViewCompat() {
    }

    /** Installs the listener as the view's platform insets listener; null removes it. */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat result = listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets, v));
            WindowInsets platform = result != null ? result.toWindowInsets() : null;
            return platform != null ? platform : insets;
        });
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
