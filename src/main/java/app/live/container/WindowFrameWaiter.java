package app.live.container;

import kotlin.jvm.functions.Function0;

/**
 * Frame hook that waits for the controller's container to draw its next frame. The mode only tells
 * creators apart.
 */
public final class WindowFrameWaiter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WindowSnapshotController controller;
    public final int mode;

    public WindowFrameWaiter(WindowSnapshotController controller, int mode) {
        super(1);
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        Function0 ready = (Function0) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ready, "ready");
        this.controller.windowFrameCallback.invoke(this.controller.container, ready);
        return kotlin.Unit.INSTANCE;
    }
}
