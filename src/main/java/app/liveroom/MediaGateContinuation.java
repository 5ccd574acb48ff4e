/*
 * Saves the room id, access state, result and label for the coordinator's resolveMediaGate between
 * resumes, and re-enters that method with itself.
 */
package app.liveroom;

import suspending.ContinuationBase;

public final class MediaGateContinuation
extends ContinuationBase {
    public String roomId;
    public LiveAccessState access;
    public Object result;
    public int label;
    public final LiveRoomCoordinator coordinator;

    public MediaGateContinuation(LiveRoomCoordinator coordinator, ContinuationBase continuation) {
        super(continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting label's sign bit before re-entering marks the call as a resume through this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.resolveMediaGate(null, null, false, this);
    }
}
