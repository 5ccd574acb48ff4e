/*
 * One-shot layout listener that removes itself after a view's next layout, then waits for that
 * view to show a frame and runs a callback. Mode 0 treats the view as a WebView and requests a
 * visual-state callback, which through VisualStateListener waits one more frame. Any other mode
 * waits for the next frame commit on hardware-accelerated views from API 29, or for the next draw
 * otherwise. The extra constructor builds a mode 1 listener on a fragment's gesture root that
 * reports whether a room entry is still pending.
 */
package app.live.container;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final View view;
    public final kotlin.jvm.functions.Function0 callback;

    /**
     * Mode 0 requires view to be a WebView, because the layout handler casts it.
     */
    public LayoutChangeListener(View view, kotlin.jvm.functions.Function0 function0, int i) {
        this.mode = i;
        this.view = view;
        this.callback = function0;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                // Wait for the WebView to render its current content
                view.removeOnLayoutChangeListener(this);
                WebView webView = (WebView) this.view;
                webView.postVisualStateCallback(0L, new VisualStateListener(webView, this.callback));
                return;
            default:
                // Wait for the next committed or drawn frame
                view.removeOnLayoutChangeListener(this);
                // registerFrameCommitCallback needs API 29 and is used only for
                // hardware-accelerated views. Other views fall back to a one-shot draw listener.
                if (Build.VERSION.SDK_INT >= 29 && this.view.isHardwareAccelerated()) {
                    this.view.getViewTreeObserver().registerFrameCommitCallback(new PostFrameRunnable(this.view, this.callback, 0));
                } else {
                    View view2 = this.view;
                    ViewTreeObserver viewTreeObserver = view2.getViewTreeObserver();
                    viewTreeObserver.addOnDrawListener(new OneShotDrawListener(view2, viewTreeObserver, this.callback));
                }
                // Invalidating forces a new frame, so the commit or draw listener fires even when
                // nothing else changes.
                this.view.invalidate();
                return;
        }
    }

    /**
     * Room entry presentation: after the container's next layout and frame, tells ready whether
     * entryId is still the pending entry.
     */
    public LayoutChangeListener(com.zb.live.sdk.LiveContainerFragment fragment, String entryId, kotlin.jvm.functions.Function1 ready) {
        // The pending entry is read when the frame arrives, not at construction. If a newer entry
        // started in between, ready receives false.
        this(fragment.getGestureRoot(), () -> {
            SubmissionEntry pending = fragment.roomEntryPresentation.pending;
            // A null pending entry also yields false.
            ready.invoke(Boolean.valueOf(pending != null && pending.entryId.equals(entryId)));
            return kotlin.Unit.INSTANCE;
        }, 1);
    }
}
