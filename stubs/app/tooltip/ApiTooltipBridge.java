// Stand-in for AppCompat TooltipCompat's API 26 helper (androidx.appcompat; not served as a jar).
package app.tooltip;

import android.view.View;

public final class ApiTooltipBridge {
    private ApiTooltipBridge() {
    }

    public static void setTooltipText(View view, CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }
}
