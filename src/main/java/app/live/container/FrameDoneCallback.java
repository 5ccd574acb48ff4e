package app.live.container;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * The ready callback a frame hook gets from WindowSnapshotController.awaitFrame. It shares done and
 * timeout with the one-second fallback, so the action runs at most once.
 */
public final class FrameDoneCallback extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int generation;
    public final WindowSnapshotController controller;
    public final Function0 action;
    public final Ref.BooleanRef done;
    public final Ref.ObjectRef timeout;

    public FrameDoneCallback(int generation, WindowSnapshotController controller, Function0 action, Ref.BooleanRef done, Ref.ObjectRef timeout) {
        super(0);
        this.generation = generation;
        this.controller = controller;
        this.action = action;
        this.done = done;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke() {
        WindowSnapshotController.finishFrameWait(this.generation, this.controller, this.action, this.done, this.timeout);
        return kotlin.Unit.INSTANCE;
    }
}
