/*
 * Continuation object that keeps the state of a suspended LiveRoomCoordinator.enterSessionOnly
 * call. Its fields hold the owner, room, flags and result between suspensions, and resuming it
 * re-enters enterSessionOnly.
 */
package app.liveroom;

import live.feed.LiveFeedRoom;

public final class EnterSessionOnlyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;
    public LiveRoomCoordinator owner;
    public LiveFeedRoom room;
    public Object continuationResult;
    public int state;
    public boolean found;
    public boolean ready;
    public Object result;
    public final LiveRoomCoordinator coordinator;

    public EnterSessionOnlyContinuation(LiveRoomCoordinator coordinator, kotlin.coroutines.Continuation continuationBase) {
        super(continuationBase);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resume value and sets the top bit of flags, then calls enterSessionOnly again
        // with this object as the continuation. The other arguments are null, 0 and false, so the
        // call depends on the fields kept here.
        this.flags |= Integer.MIN_VALUE;
        return LiveRoomCoordinator.enterSessionOnly(this.coordinator, null, 0, false, null, this);
    }
}
