/*
 * Continuation that keeps the saved state (feed, room, result, state) for the controller's suspend
 * function showRoomPager. On resume it stores the result, sets the sign bit of state, and
 * re-enters showRoomPager with this continuation and a null room argument.
 */
package live.feed;

public final class SetTrackContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LiveFeedController feed;
    public LiveFeedRoom room;
    public Object result;
    public int state;
    public final LiveFeedController controller;

    public SetTrackContinuation(LiveFeedController controller, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.controller.showRoomPager(null, this);
    }
}
