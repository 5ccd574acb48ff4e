package A0;

import android.view.View;

import app.live.container.SecondaryWindowTransition;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Frame hook for a view other than the WebView: forwards the ready callback to the transition's
 * windowFrameCallback with that view.
 */
public final class X_2 extends Lambda implements Function1 {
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
        Function0 ready = (Function0) obj;
        Intrinsics.checkNotNullParameter(ready, "ready");
        this.this$0.windowFrameCallback.invoke(this.view, ready);
        return Unit.INSTANCE;
    }
}
