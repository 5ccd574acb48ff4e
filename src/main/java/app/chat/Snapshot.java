/*
 * Immutable record of one connection's account and room status: account and room state, user,
 * wanted and joined room, room generation and the current error. Four fields repeat others under
 * other names. equals, hashCode and toString use only the nine constructor values, which fix all
 * four copies, so the three methods stay consistent.
 */
package app.chat;

import app.support.ErrorThrower;
import kotlin.jvm.internal.Intrinsics;

public final class Snapshot {
    public final AccountState accountState;
    public final RoomState2 roomState;
    public final String userId;
    public final String desiredRoomId;
    public final String joinedRoomId;
    /**
     * Two snapshots whose generations differ are unequal even if every other value matches.
     */
    public final long roomGeneration;
    /**
     * errorCode and errorKind are nullable and take part in equals and hashing as null-safe
     * values.
     */
    public final Integer errorCode;
    public final ErrorKind errorKind;
    public final boolean recoverable;
    /** The same values as accountState, errorKind, desiredRoomId and recoverable, under the names ImManager reads. */
    public final AccountState connectionState;
    public final ErrorKind errorReason;
    public final String targetRoomId;
    public final boolean retrying;

    public Snapshot(AccountState accountState, RoomState2 roomState, String userId, String desiredRoomId, String joinedRoomId, long roomGeneration, Integer errorCode, ErrorKind errorKind, boolean recoverable) {
        // Only accountState and roomState are checked for null; the other reference fields may be
        // null.
        Intrinsics.checkNotNullParameter(accountState, "accountState");
        Intrinsics.checkNotNullParameter(roomState, "roomState");
        this.accountState = accountState;
        this.roomState = roomState;
        this.userId = userId;
        this.desiredRoomId = desiredRoomId;
        this.joinedRoomId = joinedRoomId;
        this.roomGeneration = roomGeneration;
        this.errorCode = errorCode;
        this.errorKind = errorKind;
        this.recoverable = recoverable;
        this.connectionState = accountState;
        this.errorReason = errorKind;
        this.targetRoomId = desiredRoomId;
        // retrying is a plain copy of recoverable and is not computed from any retry count.
        this.retrying = recoverable;
    }

    /** The account state, as compared by callers that read a connection's status. */
    public final AccountState getStatus() {
        return accountState;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof Snapshot) {
            Snapshot snap = (Snapshot) o;
            // Enum fields are compared by identity and the rest with null-safe equality; the
            // copied fields follow from these, so they are not compared.
            return this.accountState == snap.accountState && this.roomState == snap.roomState && Intrinsics.areEqual(this.userId, snap.userId) && Intrinsics.areEqual(this.desiredRoomId, snap.desiredRoomId) && Intrinsics.areEqual(this.joinedRoomId, snap.joinedRoomId) && this.roomGeneration == snap.roomGeneration && Intrinsics.areEqual(this.errorCode, snap.errorCode) && this.errorKind == snap.errorKind && this.recoverable == snap.recoverable;
        }
        return false;
    }

    public final int hashCode() {
        // Each field's hash is added and multiplied by 31 in declaration order, with null counting
        // as 0, so equal snapshots always hash equal.
        int result = this.accountState.hashCode() * 31;
        result = (this.roomState.hashCode() + result) * 31;
        result = (result + (this.userId == null ? 0 : this.userId.hashCode())) * 31;
        result = (result + (this.desiredRoomId == null ? 0 : this.desiredRoomId.hashCode())) * 31;
        result = (result + (this.joinedRoomId == null ? 0 : this.joinedRoomId.hashCode())) * 31;
        result = ErrorThrower.combineLong(this.roomGeneration, result, 31);
        result = (result + (this.errorCode == null ? 0 : this.errorCode.hashCode())) * 31;
        result = (result + (this.errorKind == null ? 0 : this.errorKind.hashCode())) * 31;
        return Boolean.hashCode(this.recoverable) + result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Snapshot(accountState=");
        sb.append(this.accountState);
        sb.append(", roomState=");
        sb.append(this.roomState);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", desiredRoomId=");
        sb.append(this.desiredRoomId);
        sb.append(", joinedRoomId=");
        sb.append(this.joinedRoomId);
        sb.append(", roomGeneration=");
        sb.append(this.roomGeneration);
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(", errorKind=");
        sb.append(this.errorKind);
        sb.append(", recoverable=");
        return ErrorThrower.closeWithBoolean(sb, this.recoverable, ')');
    }
}
