package live.feed;


/**
 * Clears loadingMore for a request without applying any page data.
 */
public final class ClearFlagCoroutine extends f6.h_2 implements m6.p_2 {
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
    public final Object f(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        ClearFlagCoroutine coroutine = (ClearFlagCoroutine) i((kotlin.coroutines.Continuation) obj2, scope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation i(kotlin.coroutines.Continuation continuation, Object obj) {
        return new ClearFlagCoroutine(this.controller, this.requestId, this.mode, continuation);
    }

    @Override
    public final Object l(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Only the current request and mode may clear the flag. This keeps a late superseded
        // request from resetting a flag owned by a newer load.
        if (LiveFeedController.isCurrentRequest(this.controller, this.requestId, this.mode)) {
            this.controller.loadingMore = false;
        }
        return kotlin.Unit.INSTANCE;
    }
}
