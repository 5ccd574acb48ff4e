/*
 * Continuation that keeps the saved state (feed, mode, roomId, result, label) for the controller's
 * suspend function awaitPagerReady. On resume, invokeSuspend stores the result, sets the sign bit
 * of label, and re-enters awaitPagerReady with this continuation, passing null for the other two
 * arguments.
 */
package live.feed;

public final class PageLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LiveFeedController feed;
    public RoomType mode;
    public String roomId;
    public Object result;
    public int label;
    public final LiveFeedController controller;

    public PageLoadContinuation(LiveFeedController controller, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.awaitPagerReady(null, null, this);
    }
}
