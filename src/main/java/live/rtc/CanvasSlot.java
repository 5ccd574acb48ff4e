/*
 * Records one canvas placement for a remote user in a room, stamped with a generation, owner and
 * optional timestamp. Only released can change after construction.
 */
package live.rtc;

public final class CanvasSlot {

    public final int generation;

    public final String roomId;

    public final int uid;

    public final Object canvas;

    public final Object owner;

    public final Long timestamp;

    public boolean released;

    public CanvasSlot(int generation, String roomId, int uid, Object canvas, Object owner, Long timestamp) {
        this.generation = generation;
        this.roomId = roomId;
        this.uid = uid;
        this.canvas = canvas;
        this.owner = owner;
        this.timestamp = timestamp;
    }
}
