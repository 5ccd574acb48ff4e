/*
 * Immutable record of one error: its numeric code, its category, whether it is recoverable, the
 * epoch it belongs to and an optional room generation. Equality covers all five fields, so two
 * errors with the same code but different epochs are unequal.
 */
package app.chat;

import app.support.ErrorThrower;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorState {
    public final int code;
    public final ErrorKind kind;
    public final boolean recoverable;
    public final long epoch;
    /**
     * Null when the error is not tied to a room generation; equals treats two nulls as equal.
     */
    public final Long roomGeneration;

    public ErrorState(int code, ErrorKind kind, boolean recoverable, long epoch, Long roomGeneration) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.code = code;
        this.kind = kind;
        this.recoverable = recoverable;
        this.epoch = epoch;
        this.roomGeneration = roomGeneration;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof ErrorState) {
            ErrorState other = (ErrorState) o;
            return this.code == other.code && this.kind == other.kind && this.recoverable == other.recoverable && this.epoch == other.epoch && Intrinsics.areEqual(this.roomGeneration, other.roomGeneration);
        }
        return false;
    }

    public final int hashCode() {
        // The fields are combined in declaration order with a factor of 31, so equal states always
        // hash equal.
        int hash = kind.hashCode() + Integer.hashCode(code) * 31;
        int result = hash * 31;
        result = ErrorThrower.combineBoolean(result, 31, recoverable);
        result = ErrorThrower.combineLong(epoch, result, 31);
        Long roomGen = roomGeneration;
        // A null roomGeneration adds zero, which matches equals accepting two nulls.
        return result + (roomGen == null ? 0 : roomGen.hashCode());
    }

    public final String toString() {
        String codeStr = String.valueOf(code);
        String kindStr = String.valueOf(kind);
        String recoverableStr = String.valueOf(recoverable);
        String epochStr = String.valueOf(epoch);
        String roomGenStr = String.valueOf(roomGeneration);
        return "ErrorState(code=" + codeStr + ", kind=" + kindStr + ", recoverable=" + recoverableStr + ", epoch=" + epochStr + ", roomGeneration=" + roomGenStr + ")";
    }
}
