package app.live.container;

import android.webkit.WebView;

import kotlin.jvm.functions.Function0;

/**
 * Frame hook that waits until the WebView has drawn its current content. The mode only tells
 * creators apart.
 */
public final class WebFrameWaiter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WindowSnapshotController controller;
    public final WebView webView;
    public final int mode;

    public WebFrameWaiter(WindowSnapshotController controller, WebView webView, int mode) {
        super(1);
        this.controller = controller;
        this.webView = webView;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        Function0 ready = (Function0) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ready, "ready");
        this.controller.webFrameCallback.invoke(this.webView, ready);
        return kotlin.Unit.INSTANCE;
    }
}
