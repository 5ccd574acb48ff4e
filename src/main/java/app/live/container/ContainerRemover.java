/*
 * Function0 that removes a SecondaryWindowTransition's snapshot cover from the container, drops
 * the cover's bitmap and requests a redraw. Mode 1 first clears the transition's animated,
 * reverting and changeRequested flags.
 */
package app.live.container;

public final class ContainerRemover extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final SecondaryWindowTransition this$0;

    public ContainerRemover(SecondaryWindowTransition secondaryWindowTransition, int i) {
        super(0);
        this.mode = i;
        this.this$0 = secondaryWindowTransition;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The cover is detached before its bitmap is dropped. Invalidate then asks the
                // now-empty cover to redraw.
                this.this$0.container.removeView(this.this$0.cover);
                SnapshotView cover = this.this$0.cover;
                cover.snapshot = null;
                cover.invalidate();
                return kotlin.Unit.INSTANCE;
            default:
                // All three flags are reset before the view work, so they already read false while
                // the cover is being removed.
                this.this$0.animated = false;
                this.this$0.reverting = false;
                this.this$0.changeRequested = false;
                this.this$0.container.removeView(this.this$0.cover);
                SnapshotView cover2 = this.this$0.cover;
                cover2.snapshot = null;
                cover2.invalidate();
                return kotlin.Unit.INSTANCE;
        }
    }
}
