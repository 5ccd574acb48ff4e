/*
 * Applies a loaded recommendation page to the controller, but only when isCurrentRequest still
 * accepts the captured request id and room type. On a match it clears loadingMore and records the
 * page number and hasMore. It stores the pool token as the cursor only in RECOMMEND mode, and then
 * appends any rooms. When the check fails the page is dropped and controller state is not touched.
 */
package live.feed;


public final class ApplyPageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveFeedController controller;
    public final int requestId;
    public final RoomType mode;
    public final RecommendPage page;

    public ApplyPageCoroutine(LiveFeedController controller, int requestId, RoomType roomType, RecommendPage recommendPage, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.requestId = requestId;
        this.mode = roomType;
        this.page = recommendPage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        return ((ApplyPageCoroutine) create(scope, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ApplyPageCoroutine(this.controller, this.requestId, this.mode, this.page, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(obj);
        RoomType roomType = this.mode;
        RecommendPage recommendPage = this.page;
        LiveFeedController controller = this.controller;
        // If isCurrentRequest rejects this requestId and mode, the method returns here and nothing
        // below runs.
        if (!LiveFeedController.isCurrentRequest(controller, this.requestId, roomType)) {
            return unit;
        }
        controller.loadingMore = false;
        // Other room types keep their existing cursor; only the recommendation feed advances it
        // with the page's pool token.
        if (roomType == RoomType.RECOMMEND) {
            controller.cursor = recommendPage.poolToken;
        }
        controller.pageNumber = recommendPage.page;
        controller.hasMore = recommendPage.hasMore;
        // An empty page still updates pageNumber and hasMore but appends nothing, e.g. a final
        // page with zero rooms and hasMore false ends further loading.
        if (!recommendPage.rooms.isEmpty()) {
            LiveFeedController.appendRooms(this.controller, this.page.rooms);
        }
        return unit;
    }
}
