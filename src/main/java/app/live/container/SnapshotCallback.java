/*
 * Function1 that receives a captured bitmap for a SecondaryWindowTransition. If the transition is
 * not destroyed and is still on the same generation, it shows the bitmap on the cover when
 * non-null, then runs the follow-up action.
 */
package app.live.container;

import android.graphics.Bitmap;

public final class SnapshotCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SecondaryWindowTransition this$0;
    public final int $generation;
    public final kotlin.jvm.functions.Function0 $action;

    public SnapshotCallback(SecondaryWindowTransition secondaryWindowTransition, int i, kotlin.jvm.functions.Function0 joinImContinuation) {
        super(1);
        this.this$0 = secondaryWindowTransition;
        this.$generation = i;
        this.$action = joinImContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        Bitmap snapshot = (Bitmap) obj;
        // A destroyed transition or a newer generation drops both the bitmap and the action, so a
        // stale capture cannot replace the current cover.
        if (!this.this$0.destroyed && this.$generation == this.this$0.generation) {
            // A null bitmap still lets the action run, just without a cover image.
            if (snapshot != null) {
                this.this$0.cover.setSnapshot(snapshot);
            }
            this.$action.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
