// Stand-in for androidx.core's view.OnApplyWindowInsetsListener under its obfuscated name (not served as a jar).
package t0;

import android.view.View;

public interface v_2 {
    /** onApplyWindowInsets */
    A0_2 k(View view, A0_2 insets);
}
