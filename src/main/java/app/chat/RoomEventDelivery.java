package app.chat;

import app.bundle.DispatchHolder;

import java.util.Map;

/**
 * A room event on its way to the room sink. It is checked against the room binding when it runs
 * (see RoomBoundAction), so an event of a room that has been left or rejoined since is dropped.
 */
public final class RoomEventDelivery extends RoomBoundAction {
    public RoomEventDelivery(DispatchHolder holder, String roomId, long generation, Map payload) {
        super(holder, roomId, generation, payload);
    }
}
