/*
 * No-argument callback that asks the controller to ensure a preview for the captured room. The
 * kind 0 branch and the default branch make the same ensurePreview call and return Unit, so the
 * value of kind does not change what runs.
 */
package live.feed;

public final class DeferredAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final LiveFeedController controller;
    public final LiveFeedRoom room;

    public DeferredAction(LiveFeedController controller, LiveFeedRoom room, int kind) {
        super(0);
        this.kind = kind;
        this.controller = controller;
        this.room = room;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0: {
            this.controller.ensurePreview(this.room);
            return kotlin.Unit.INSTANCE;
        }
        default:
            this.controller.ensurePreview(this.room);
            return kotlin.Unit.INSTANCE;
        }
    }
}
