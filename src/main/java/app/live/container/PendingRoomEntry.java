package app.live.container;

/**
 * A room entry the page has prepared and not yet finished: its entry id and the room it opens.
 */
public final class PendingRoomEntry {
    public final String entryId;
    public final String roomId;

    public PendingRoomEntry(String entryId, String roomId) {
        this.entryId = entryId;
        this.roomId = roomId;
    }
}
