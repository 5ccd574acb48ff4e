/*
 * Continuation that keeps a suspended LiveRoomCoordinator.joinImRoom call. It holds the session,
 * flags and resume result, and resuming it calls joinImRoom again with itself as the continuation.
 */
package app.liveroom;

public final class JoinImContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LiveEnterSession session;
    public Object result;
    public int flags;
    public final LiveRoomCoordinator coordinator;

    public JoinImContinuation(LiveRoomCoordinator coordinator, kotlin.coroutines.Continuation continuationBase) {
        super(continuationBase);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of flags is set along with the stored result. The other arguments are passed
        // as null and 0, so the stored fields carry the state.
        this.flags |= Integer.MIN_VALUE;
        return LiveRoomCoordinator.joinImRoom(this.coordinator, null, 0, null, null, this);
    }
}
