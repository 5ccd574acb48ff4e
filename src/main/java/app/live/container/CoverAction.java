package app.live.container;

/**
 * Takes WindowSnapshotController's cover down and drops its bitmap. Mode 0 does only that; other
 * modes first end the content change (changeRequested, animated and reverting are reset).
 */
public final class CoverAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final WindowSnapshotController controller;
    public final int mode;

    public CoverAction(WindowSnapshotController controller, int mode) {
        super(0);
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        WindowSnapshotController controller = this.controller;
        if (this.mode != 0) {
            controller.changeRequested = false;
            controller.animated = false;
            controller.reverting = false;
        }
        controller.container.removeView(controller.cover);
        SnapshotView cover = controller.cover;
        cover.snapshot = null;
        cover.invalidate();
        return kotlin.Unit.INSTANCE;
    }
}
