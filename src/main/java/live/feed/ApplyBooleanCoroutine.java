package live.feed;


/**
 * Shows the cover when muted is true and hides it when false.
 */
public final class ApplyBooleanCoroutine extends f6.h_2 implements m6.p_2 {
    public final LiveFeedController controller;
    public final boolean muted;

    public ApplyBooleanCoroutine(LiveFeedController controller, boolean muted, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.muted = muted;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        ApplyBooleanCoroutine coroutine = (ApplyBooleanCoroutine) i((kotlin.coroutines.Continuation) obj2, scope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation i(kotlin.coroutines.Continuation continuation, Object obj) {
        return new ApplyBooleanCoroutine(this.controller, this.muted, continuation);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        LiveFeedController controller = this.controller;
        boolean z = this.muted;
        if (z) {
            controller.setCoverVisible(true);
        } else if (!z) {
            controller.setCoverVisible(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
