/*
 * WebView visual-state callback that, once its request completes, waits for one more view frame
 * through ViewReadyHelper.ok and then runs the callback.
 */
package app.live.container;

import android.webkit.WebView;

public final class VisualStateListener extends WebView.VisualStateCallback {
    public final WebView view;
    public final kotlin.jvm.functions.Function0 callback;

    public VisualStateListener(WebView webView, kotlin.jvm.functions.Function0 function0) {
        this.view = webView;
        this.callback = function0;
    }

    @Override // android.webkit.WebView.VisualStateCallback
    public final void onComplete(long j) {
        ViewReadyHelper.ok(SecondaryWindowTransition.instance, this.view, this.callback);
    }
}
