/*
 * Immutable value holding the outcome of a promote step: the room, whether it was promoted,
 * whether the primary was ready, and the primary room id. equals compares all four fields, with
 * null-aware comparison for the two ids, and hashCode combines the same four. toString prints them
 * under the label "Result".
 */
package live.feed;

import app.common.ErrorThrower;
import kotlin.jvm.internal.Intrinsics;

public final class PromoteResult {
    public final String roomId;
    public final boolean primaryReady;
    public final String primaryRoomId;
    public final boolean promoted;

    public PromoteResult(String roomId, boolean promoted, boolean primaryReady, String primaryRoomId) {
        // Only roomId is checked for null; primaryRoomId is stored as given.
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.roomId = roomId;
        this.promoted = promoted;
        this.primaryReady = primaryReady;
        this.primaryRoomId = primaryRoomId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PromoteResult)) {
            return false;
        }
        PromoteResult result = (PromoteResult) other;
        if (!Intrinsics.areEqual(this.roomId, result.roomId) || this.promoted != result.promoted || this.primaryReady != result.primaryReady || !Intrinsics.areEqual(this.primaryRoomId, result.primaryRoomId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.primaryRoomId.hashCode() + ErrorThrower.mixBoolean(ErrorThrower.mixBoolean(this.roomId.hashCode() * 31, 31, this.promoted), 31, this.primaryReady);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Result(roomId=");
        sb.append(this.roomId);
        sb.append(", promoted=");
        sb.append(this.promoted);
        sb.append(", primaryReady=");
        sb.append(this.primaryReady);
        sb.append(", primaryRoomId=");
        return ErrorThrower.appendAndClose(sb, this.primaryRoomId, ')');
    }
}
