/*
 * Function1 that, given a ready callback, passes the transition's container together with that
 * callback to the transition's windowFrameCallback. Every mode value takes the same path.
 */
package app.live.container;

public final class ReadyCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final SecondaryWindowTransition this$0;

    public ReadyCallback(SecondaryWindowTransition secondaryWindowTransition, int i) {
        super(1);
        this.mode = i;
        this.this$0 = secondaryWindowTransition;
    }

    @Override
    public final Object invoke(Object obj) {
        // The three branches are identical, so the mode only tells instances apart.
        switch (this.mode) {
            case 0:
                kotlin.jvm.functions.Function0 ready = (kotlin.jvm.functions.Function0) obj;
                // A null ready fails the Kotlin null check before windowFrameCallback is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ready, "ready");
                // Both container and windowFrameCallback are read from the transition at each
                // call, not captured when this object is built.
                this.this$0.windowFrameCallback.invoke(this.this$0.container, ready);
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.functions.Function0 ready2 = (kotlin.jvm.functions.Function0) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ready2, "ready");
                this.this$0.windowFrameCallback.invoke(this.this$0.container, ready2);
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.functions.Function0 ready3 = (kotlin.jvm.functions.Function0) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ready3, "ready");
                this.this$0.windowFrameCallback.invoke(this.this$0.container, ready3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
