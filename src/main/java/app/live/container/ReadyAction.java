/*
 * Function0 that, when invoked, passes its generation, transition, onReady callback, flag box and
 * lock box to SecondaryWindowTransition.finishTimeout.
 */
package app.live.container;

public final class ReadyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * flag and lock are Ref boxes. finishTimeout reads and writes the same boxes as every other
     * holder of these references, not copies of them.
     */
    public final kotlin.jvm.internal.Ref.BooleanRef flag;
    public final SecondaryWindowTransition this$0;
    public final kotlin.jvm.internal.Ref.ObjectRef lock;
    public final int $generation;
    public final kotlin.jvm.internal.Lambda $onReady;

    public ReadyAction(int i, SecondaryWindowTransition secondaryWindowTransition, kotlin.jvm.functions.Function0 onReady, kotlin.jvm.internal.Ref.BooleanRef boolRef, kotlin.jvm.internal.Ref.ObjectRef objectRef) {
        super(0);
        this.flag = boolRef;
        this.this$0 = secondaryWindowTransition;
        this.lock = objectRef;
        this.$generation = i;
        // The cast requires onReady to be a Kotlin Lambda subclass. Any other Function0 fails here
        // with ClassCastException.
        this.$onReady = (kotlin.jvm.internal.Lambda) onReady;
    }

    @Override
    public final Object invoke() {
        int i = this.$generation;
        kotlin.jvm.internal.Lambda lambda = this.$onReady;
        SecondaryWindowTransition.finishTimeout(i, this.this$0, (kotlin.jvm.functions.Function0) lambda, this.flag, this.lock);
        return kotlin.Unit.INSTANCE;
    }
}
