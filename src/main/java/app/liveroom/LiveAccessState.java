/*
 * Immutable value holding one access decision for a live room. It carries the mode string, several
 * permission flags, an entitlement expiry, a daily free-time allowance with used and remaining
 * seconds, a reason, a next action and the offer to show. MediaGateAction reads accessMode,
 * entitled and finalAllowed to gate media. LiveEnterSession nests the whole state, including the
 * offer, into its map. Equality, hashing and text form cover all thirteen fields in declaration
 * order.
 */
package app.liveroom;

import common.DataClassSupport;
import kotlin.jvm.internal.Intrinsics;

public final class LiveAccessState {

    public final String accessMode;
    /**
     * allowed and finalAllowed are separate flags, and the media gate in MediaGateAction reads
     * only finalAllowed.
     */
    public final boolean allowed;
    public final boolean finalAllowed;
    public final boolean entitled;
    public final boolean permanent;
    public final long entitlementExpireAt;
    public final boolean ticketExempt;
    /**
     * dailyFreeSec, usedSec and remainingSec are stored exactly as given; nothing here derives
     * remainingSec from the other two.
     */
    public final int dailyFreeSec;
    public final int usedSec;
    public final int remainingSec;
    public final String reason;
    public final String nextAction;
    /**
     * LiveEnterSession.toMap expands offer into a nested map and hashCode here dereferences it, so
     * it must be non-null for both.
     */
    public final LiveAccessOffer offer;

    public LiveAccessState(
        String accessMode,
        boolean allowed,
        boolean finalAllowed,
        boolean entitled,
        boolean permanent,
        long entitlementExpireAt,
        boolean ticketExempt,
        int dailyFreeSec,
        int usedSec,
        int remainingSec,
        String reason,
        String nextAction,
        LiveAccessOffer offer
    ) {
        this.accessMode = accessMode;
        this.allowed = allowed;
        this.finalAllowed = finalAllowed;
        this.entitled = entitled;
        this.permanent = permanent;
        this.entitlementExpireAt = entitlementExpireAt;
        this.ticketExempt = ticketExempt;
        this.dailyFreeSec = dailyFreeSec;
        this.usedSec = usedSec;
        this.remainingSec = remainingSec;
        this.reason = reason;
        this.nextAction = nextAction;
        this.offer = offer;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof LiveAccessState)) return false;
        LiveAccessState liveAccessState = (LiveAccessState)object;
        // Strings and the offer go through Intrinsics.areEqual, which treats two nulls as equal.
        // Primitives compare by value, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.accessMode, liveAccessState.accessMode)) return false;
        if (this.allowed != liveAccessState.allowed) return false;
        if (this.finalAllowed != liveAccessState.finalAllowed) return false;
        if (this.entitled != liveAccessState.entitled) return false;
        if (this.permanent != liveAccessState.permanent) return false;
        if (this.entitlementExpireAt != liveAccessState.entitlementExpireAt) return false;
        if (this.ticketExempt != liveAccessState.ticketExempt) return false;
        if (this.dailyFreeSec != liveAccessState.dailyFreeSec) return false;
        if (this.usedSec != liveAccessState.usedSec) return false;
        if (this.remainingSec != liveAccessState.remainingSec) return false;
        if (!Intrinsics.areEqual(this.reason, liveAccessState.reason)) return false;
        if (!Intrinsics.areEqual(this.nextAction, liveAccessState.nextAction)) return false;
        if (!Intrinsics.areEqual(this.offer, liveAccessState.offer)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from accessMode.hashCode(), so accessMode must be non-null. It then folds the
        // four booleans in declaration order with multiplier 31.
        int hash = DataClassSupport.hashBoolean(DataClassSupport.hashBoolean(DataClassSupport.hashBoolean(
                DataClassSupport.hashBoolean(this.accessMode.hashCode() * 31, 31, this.allowed), 31,
                this.finalAllowed), 31, this.entitled), 31, this.permanent);
        // Continues with the expiry, ticketExempt, the three second counters, reason and
        // nextAction, in the same order equals uses.
        int hash2 = DataClassSupport.hashBoolean(DataClassSupport.hashLong(this.entitlementExpireAt, hash, 31), 31,
                this.ticketExempt);
        int hash3 = DataClassSupport.hashInt(this.dailyFreeSec, hash2, 31);
        int hash4 = DataClassSupport.hashInt(this.usedSec, hash3, 31);
        int hash5 = DataClassSupport.hashString(DataClassSupport.hashString(
                DataClassSupport.hashInt(this.remainingSec, hash4, 31), 31, this.reason), 31, this.nextAction);
        // The offer's hash is added last without a further multiply, as in the other value types
        // here.
        return this.offer.hashCode() + hash5;
    }

    @Override
    public final String toString() {
        // Builds "LiveAccessState(accessMode=..., ..., offer=...)" listing every field, and the
        // offer prints through its own toString.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LiveAccessState(accessMode=");
        stringBuilder.append(this.accessMode);
        stringBuilder.append(", allowed=");
        stringBuilder.append(this.allowed);
        stringBuilder.append(", finalAllowed=");
        stringBuilder.append(this.finalAllowed);
        stringBuilder.append(", entitled=");
        stringBuilder.append(this.entitled);
        stringBuilder.append(", permanent=");
        stringBuilder.append(this.permanent);
        stringBuilder.append(", entitlementExpireAt=");
        stringBuilder.append(this.entitlementExpireAt);
        stringBuilder.append(", ticketExempt=");
        stringBuilder.append(this.ticketExempt);
        stringBuilder.append(", dailyFreeSec=");
        stringBuilder.append(this.dailyFreeSec);
        stringBuilder.append(", usedSec=");
        stringBuilder.append(this.usedSec);
        stringBuilder.append(", remainingSec=");
        stringBuilder.append(this.remainingSec);
        stringBuilder.append(", reason=");
        stringBuilder.append(this.reason);
        stringBuilder.append(", nextAction=");
        stringBuilder.append(this.nextAction);
        stringBuilder.append(", offer=");
        stringBuilder.append((Object)this.offer);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
