/*
 * Coroutine body that applies a boolean to the controller's cover visibility: true shows the cover
 * and false hides it. invoke creates a new instance bound to the given continuation, runs
 * invokeSuspend once with Unit as the resume value, and returns Unit whatever the body produced.
 */
package live.feed;


public final class ApplyBooleanCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveFeedController controller;
    /**
     * Captured at construction and copied into every instance that create makes; it alone decides
     * the single setCoverVisible call.
     */
    public final boolean muted;

    public ApplyBooleanCoroutine(LiveFeedController controller, boolean muted, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.muted = muted;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        ApplyBooleanCoroutine coroutine = (ApplyBooleanCoroutine) create(scope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ApplyBooleanCoroutine(this.controller, this.muted, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, so the cover is left unchanged in that case.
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
