package access;

/**
 * Gives the feed pager access to the room state of the coordinator driving its controller; state
 * is the LiveRoomCoordinator.
 */
public final class LiveAccess {
    public final Object state;

    public LiveAccess(Object state) {
        this.state = state;
    }
}
