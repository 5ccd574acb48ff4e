package A0;

import android.view.View;

import app.live.container.SecondaryWindowTransition;

/**
 * Frame hook for a view other than the WebView: forwards the ready callback to the transition's
 * windowFrameCallback with that view.
 */
public final class X_2 extends n6.j implements m6.l_2 {
    public final SecondaryWindowTransition this$0;
    public final int kind;
    public final View view;

    public X_2(SecondaryWindowTransition secondaryWindowTransition, int kind, View view) {
        super(1);
        this.this$0 = secondaryWindowTransition;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        m6.a_2 ready = (m6.a_2) obj;
        n6.i.f(ready, "ready");
        this.this$0.windowFrameCallback.f(this.view, ready);
        return Y5.l_2.a;
    }
}
