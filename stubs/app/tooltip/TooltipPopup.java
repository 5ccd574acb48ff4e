// Stand-in for AppCompat's TooltipCompatHandler (androidx.appcompat; not served as a jar): shows the text in a popup on long click or hover.
package app.tooltip;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class TooltipPopup implements View.OnLongClickListener, View.OnHoverListener, View.OnAttachStateChangeListener {
    /**
     * The hover delay is a fixed 500 ms, unlike AppCompat, which waits the system long-press
     * timeout.
     */
    private static final long HOVER_SHOW_DELAY_MS = 500L;
    private static final long SHOW_DURATION_MS = 2500L;

    /** The handler whose hover show is pending. */
    public static TooltipPopup pendingPopup;
    /** The handler whose popup is showing. */
    public static TooltipPopup activePopup;

    public final View anchor;
    private final CharSequence text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showRunnable = () -> show(false);
    private final Runnable hideRunnable = this::hide;
    private PopupWindow popup;

    public TooltipPopup(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    public static void setPendingPopup(TooltipPopup handler) {
        if (pendingPopup != null) {
            pendingPopup.handler.removeCallbacks(pendingPopup.showRunnable);
        }
        pendingPopup = handler;
        if (handler != null) {
            handler.handler.postDelayed(handler.showRunnable, HOVER_SHOW_DELAY_MS);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        show(true);
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE && popup == null && anchor.isEnabled()) {
            setPendingPopup(this);
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            hide();
        }
        return false;
    }

    private void show(boolean fromTouch) {
        if (!anchor.isAttachedToWindow()) {
            return;
        }
        setPendingPopup(null);
        if (activePopup != null) {
            activePopup.hide();
        }
        activePopup = this;
        TextView content = new TextView(anchor.getContext());
        content.setText(text);
        popup = new PopupWindow(content, -2, -2);
        popup.showAsDropDown(anchor);
        anchor.addOnAttachStateChangeListener(this);
        handler.removeCallbacks(hideRunnable);
        // The 2500 ms timeout applies to hover too, since fromTouch is ignored, unlike AppCompat,
        // which keeps hover tooltips up longer.
        handler.postDelayed(hideRunnable, SHOW_DURATION_MS);
    }

    public void hide() {
        if (activePopup == this) {
            activePopup = null;
            if (popup != null) {
                popup.dismiss();
                popup = null;
                anchor.removeOnAttachStateChangeListener(this);
            }
        }
        if (pendingPopup == this) {
            setPendingPopup(null);
        }
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        hide();
    }
}
