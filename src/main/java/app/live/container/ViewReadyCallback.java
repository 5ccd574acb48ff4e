/*
 * Function1 that, given a ready callback, passes the captured WebView and that callback to the
 * transition's webFrameCallback. Every mode value takes the same path.
 */
package app.live.container;

import android.webkit.WebView;

public final class ViewReadyCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final SecondaryWindowTransition this$0;
    public final WebView $webView;

    public ViewReadyCallback(SecondaryWindowTransition secondaryWindowTransition, WebView webView, int i) {
        super(1);
        this.mode = i;
        this.this$0 = secondaryWindowTransition;
        this.$webView = webView;
    }

    @Override
    public final Object invoke(Object obj) {
        // ViewAttachedAction creates mode 0. Modes 1 and any other value behave exactly the same.
        switch (this.mode) {
            case 0:
                kotlin.jvm.functions.Function0 ready = (kotlin.jvm.functions.Function0) obj;
                // ready must be non-null. The Kotlin check throws before webFrameCallback is
                // touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ready, "ready");
                // The WebView is fixed at construction, while webFrameCallback is read from the
                // transition on each call.
                this.this$0.webFrameCallback.invoke(this.$webView, ready);
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.functions.Function0 ready2 = (kotlin.jvm.functions.Function0) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ready2, "ready");
                this.this$0.webFrameCallback.invoke(this.$webView, ready2);
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.functions.Function0 ready3 = (kotlin.jvm.functions.Function0) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ready3, "ready");
                this.this$0.webFrameCallback.invoke(this.$webView, ready3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
