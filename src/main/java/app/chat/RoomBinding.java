/*
 * A value that pairs a room id, which may be null, with a generation number. RoomBoundAction
 * compares the current binding with the pair it captured, to decide whether a callback still
 * belongs to the current room.
 */
package app.chat;

import app.support.ErrorThrower;

public final class RoomBinding {
    public final String roomId;
    public final long generation;

    public RoomBinding(String roomId, long generation) {
        this.roomId = roomId;
        this.generation = generation;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof RoomBinding) {
            RoomBinding other = (RoomBinding) o;
            return kotlin.jvm.internal.Intrinsics.areEqual(roomId, other.roomId) && generation == other.generation;
        }
        return false;
    }

    public final int hashCode() {
        String room = roomId;
        int roomHash = room == null ? 0 : room.hashCode();
        // A null roomId hashes as 0, which matches equals treating two null ids as equal.
        return Long.hashCode(generation) + roomHash * 31;
    }

    public final String toString() {
        return ErrorThrower.closeWithLong(new StringBuilder("RoomBinding(roomId=").append(roomId).append(", generation="), generation, ')');
    }
}
