/*
 * Immutable record of one room-join attempt: the session epoch, room generation and operation
 * counter it was started under, plus the target room. Equality covers all four fields, which lets
 * RoomTask check a finished join against the connection's current joinAttempt.
 */
package app.chat;

import app.support.ErrorThrower;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveJoin {
    public final long epoch;
    public final long generation;
    public final long operation;
    public final String room;

    public ActiveJoin(long epoch, long generation, long operation, String room) {
        // room must not be null; the Kotlin intrinsic throws here otherwise.
        Intrinsics.checkNotNullParameter(room, "room");
        this.epoch = epoch;
        this.generation = generation;
        this.operation = operation;
        this.room = room;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof ActiveJoin) {
            ActiveJoin other = (ActiveJoin) o;
            // All four fields must match, so the same room under a newer generation counts as a
            // different join.
            return this.epoch == other.epoch && this.generation == other.generation && this.operation == other.operation && Intrinsics.areEqual(this.room, other.room);
        }
        return false;
    }

    public final int hashCode() {
        long hash = epoch;
        return room.hashCode() + ErrorThrower.combineLong(operation, ErrorThrower.combineLong(generation, Long.hashCode(hash) * 31, 31), 31);
    }

    public final String toString() {
        return ErrorThrower.closeWithValue(new StringBuilder("ActiveJoin(epoch=").append(epoch).append(", generation=").append(generation).append(", operation=").append(operation).append(", room="), room, ')');
    }
}
