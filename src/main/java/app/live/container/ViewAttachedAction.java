/*
 * Function0 that runs a first action, then has the SecondaryWindowTransition wait for a frame
 * under the same generation before continuing with callback. When view is null or the WebView is
 * shown, it waits on the WebView's next web frame. Otherwise it waits through an object built from
 * the transition and view.
 */
package app.live.container;

import android.view.View;
import android.webkit.WebView;

public final class ViewAttachedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final G6.e_2 $action;
    public final View view;
    public final WebView $webView;
    public final SecondaryWindowTransition this$0;
    public final int $generation;
    public final RoomFragmentAction $callback;

    public ViewAttachedAction(G6.e_2 action, View view, WebView webView, SecondaryWindowTransition secondaryWindowTransition, int i, RoomFragmentAction roomFragmentAction) {
        super(0);
        this.$action = action;
        this.view = view;
        this.$webView = webView;
        this.this$0 = secondaryWindowTransition;
        this.$generation = i;
        this.$callback = roomFragmentAction;
    }

    @Override
    public final Object invoke() {
        // The action runs before the visibility check, so isShown sees any visibility changes it
        // makes.
        this.$action.invoke();
        View view = this.view;
        WebView webView = this.$webView;
        // isShown is true only if the WebView and all its ancestors are visible and it is attached
        // to a window.
        if (view == null || webView.isShown()) {
            this.this$0.awaitFrame(this.$generation, new ViewReadyCallback(this.this$0, this.$webView, 0), this.$callback);
        } else {
            this.this$0.awaitFrame(this.$generation, new A0.X_2(this.this$0, 3, view), this.$callback);
        }
        return kotlin.Unit.INSTANCE;
    }
}
