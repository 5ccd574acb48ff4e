/*
 * Sets or clears a view's tooltip. API 26 and above hand the text to ApiTooltipBridge. Older
 * versions manage TooltipPopup instances and the view's long-click and hover listeners directly.
 */
package app.bootstrap;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.tooltip.ApiTooltipBridge;
import app.tooltip.TooltipPopup;

public abstract class TooltipHelper {
    public static void setTooltip(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            ApiTooltipBridge.setTooltipText(view, charSequence);
            return;
        }
        // Before API 26 the tooltip is shown by a popup bound to the view
        TooltipPopup pending = TooltipPopup.pendingPopup;
        // A pending popup anchored to this view is dropped before either branch below runs.
        if (pending != null && pending.anchor == view) {
            TooltipPopup.setPendingPopup(null);
        }
        if (!TextUtils.isEmpty(charSequence)) {
            new TooltipPopup(view, charSequence);
            return;
        }
        // Null or empty text means clearing: the visible popup is hidden only if it belongs to
        // this view, then the long-press and hover handling is removed.
        TooltipPopup active = TooltipPopup.activePopup;
        if (active != null && active.anchor == view) {
            active.hide();
        }
        view.setOnLongClickListener(null);
        view.setLongClickable(false);
        view.setOnHoverListener(null);
    }
}
