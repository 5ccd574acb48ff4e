package app.live.container;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import java.util.WeakHashMap;

public final class ViewReadyHelper {
    // Invokes the callback after the view's next frame, laying it out first if needed
    public static final void ok(ViewReadyHelper viewReadyHelper, View view, kotlin.jvm.functions.Function0 function0) {
        viewReadyHelper.getClass();
        WeakHashMap weakHashMap = t0.T_2.a;
        // A view that is laid out with no pending layout can wait for its frame at once. Otherwise
        // it first waits for the next layout, using mode 1.
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            if (Build.VERSION.SDK_INT >= 29 && view.isHardwareAccelerated()) {
                view.getViewTreeObserver().registerFrameCommitCallback(new PostFrameRunnable(view, function0, 0));
            } else {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                viewTreeObserver.addOnDrawListener(new OneShotDrawListener(view, viewTreeObserver, function0));
            }
            // Ensures a frame is actually produced for the callback.
            view.invalidate();
            return;
        }
        view.addOnLayoutChangeListener(new LayoutChangeListener(view, function0, 1));
    }

    /**
     * Calls back after the view's next frame; the target of WindowSnapshotController's and
     * SecondaryWindowTransition's windowFrameCallback.
     */
    public final void afterWindowFrame(View view, kotlin.jvm.functions.Function0 function0) {
        ok(this, view, function0);
    }

    /**
     * Calls back once the WebView has drawn the content it holds now, then after one more frame.
     * A WebView that still has to be laid out first waits for its next layout.
     */
    public final void afterWebFrame(WebView webView, kotlin.jvm.functions.Function0 function0) {
        if (webView.isLaidOut() && !webView.isLayoutRequested()) {
            webView.postVisualStateCallback(0L, new VisualStateListener(webView, function0));
            return;
        }
        webView.addOnLayoutChangeListener(new LayoutChangeListener(webView, function0, 0));
    }
}
