/*
 * Coroutine body that ends a load-more attempt that produced no page. It clears the controller's
 * loadingMore flag, but only while isCurrentRequest still accepts the captured request id and room
 * type. As in the other coroutine bodies here, invoke makes a fresh instance through create, runs
 * it once with Unit and returns Unit.
 */
package live.feed;


public final class ClearFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveFeedController controller;
    public final int requestId;
    public final RoomType mode;

    public ClearFlagCoroutine(LiveFeedController controller, int requestId, RoomType roomType, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.requestId = requestId;
        this.mode = roomType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        ClearFlagCoroutine coroutine = (ClearFlagCoroutine) create(scope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearFlagCoroutine(this.controller, this.requestId, this.mode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // If the check fails the flag is left as it is, so whichever request the controller now
        // treats as current keeps control of loadingMore.
        if (LiveFeedController.isCurrentRequest(this.controller, this.requestId, this.mode)) {
            this.controller.loadingMore = false;
        }
        return kotlin.Unit.INSTANCE;
    }
}
