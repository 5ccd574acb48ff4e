/*
 * An immutable value describing account state, room state, user, desired and joined room ids, and
 * the last error code, kind and recoverability. Two states are equal only when all eight fields
 * match, with null equal to null; hashCode mixes the same eight fields with multiplier 31, so it
 * agrees with equals. SnapshotHandler builds one through ImManager.snapshotOf and publishes it
 * inside a ChatEvent.
 */
package app.chat;

import support.DataClassSupport;

public final class RoomState {
    public final String account;
    public final String room;
    public final String userId;
    public final String desiredRoomId;
    public final String joinedRoomId;
    public final Integer errorCode;
    public final String errorKind;
    public final boolean recoverable;

    public RoomState(
        String account, String room, String userId, String desiredRoomId,
        String joinedRoomId, Integer errorCode, String errorKind, boolean recoverable
    ) {
        this.account = account;
        this.room = room;
        this.userId = userId;
        this.desiredRoomId = desiredRoomId;
        this.joinedRoomId = joinedRoomId;
        this.errorCode = errorCode;
        this.errorKind = errorKind;
        this.recoverable = recoverable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomState)) return false;
        RoomState otherState = (RoomState) other;

        if (!intrinsics.Intrinsics.areEqual(this.account, otherState.account)) return false;
        if (!intrinsics.Intrinsics.areEqual(this.room, otherState.room)) return false;
        if (!intrinsics.Intrinsics.areEqual(this.userId, otherState.userId)) return false;
        if (!intrinsics.Intrinsics.areEqual(this.desiredRoomId, otherState.desiredRoomId)) return false;
        if (!intrinsics.Intrinsics.areEqual(this.joinedRoomId, otherState.joinedRoomId)) return false;
        if (!intrinsics.Intrinsics.areEqual(this.errorCode, otherState.errorCode)) return false;
        if (!intrinsics.Intrinsics.areEqual(this.errorKind, otherState.errorKind)) return false;
        return this.recoverable == otherState.recoverable;
    }

    @Override
    public final int hashCode() {
        // account is dereferenced without a null check, so it must be non-null or hashCode throws;
        // room goes through DataClassSupport.mixHash, and each other nullable field adds 0 when
        // null.
        int hash = account.hashCode();
        int acc = hash * 31;
        acc = DataClassSupport.mixHash(acc, 31, room);

        String userIdVal = userId;
        acc = (acc + (userIdVal == null ? 0 : userIdVal.hashCode())) * 31;

        String desiredVal = desiredRoomId;
        acc = (acc + (desiredVal == null ? 0 : desiredVal.hashCode())) * 31;

        String joinedVal = joinedRoomId;
        acc = (acc + (joinedVal == null ? 0 : joinedVal.hashCode())) * 31;

        int codeHash = errorCode == null ? 0 : errorCode.hashCode();
        acc = (acc + codeHash) * 31;

        String kindVal = errorKind;
        acc = (acc + (kindVal == null ? 0 : kindVal.hashCode())) * 31;

        boolean recoverableVal = recoverable;
        // recoverable is added last without a further multiply, matching the order the fields are
        // declared in.
        return Boolean.hashCode(recoverableVal) + acc;
    }

    @Override
    public final String toString() {
        // The label reads "State(" rather than the class name, so logs show State(account=...,
        // ...).
        StringBuilder sb = new StringBuilder("State(account=");
        sb.append(account);
        sb.append(", room=");
        sb.append(room);
        sb.append(", userId=");
        sb.append(userId);
        sb.append(", desiredRoomId=");
        sb.append(desiredRoomId);
        sb.append(", joinedRoomId=");
        sb.append(joinedRoomId);
        sb.append(", errorCode=");
        sb.append(errorCode);
        sb.append(", errorKind=");
        sb.append(errorKind);
        sb.append(", recoverable=");
        // finishToString appends the recoverable flag and the closing parenthesis.
        return DataClassSupport.finishToString(sb, recoverable, ')');
    }

    /** The account state, lower case (for example "connected" or "terminal"). */
    public final String getAccountState() {
        return account;
    }

    /** The room state, lower case (for example "joined" or "none"). */
    public final String getRoomState() {
        return room;
    }

    /** The account state; the same value as getAccountState. */
    public final String getStatus() {
        return account;
    }
}
