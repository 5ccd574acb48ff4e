/*
 * Immutable snapshot of the live container's state. It records whether the container shows the
 * feed or a room, which overlay is on top, the current room and playback flag, the room's
 * capabilities and enter session, an error message, a switch counter and a feed navigation
 * context. Equality and hashing compare values field by field, so two snapshots built from the
 * same inputs are equal.
 */
package app.liveroom;

import common.DataClassSupport;
import kotlin.jvm.internal.Intrinsics;

public final class LiveContainerSnapshot {
    public final RoomMode mode;
    public final LiveOverlay overlay;
    public final boolean playing;
    public final String errorMessage;
    public final String feedNavContext;
    public final String roomId;

    public final LiveRoomCapabilities capabilities;
    public final LiveEnterSession session;
    public final boolean rtcUpgradedInPlace;
    public final int switchGeneration;

    /**
     * Parameter order differs from field declaration order, with roomId third and feedNavContext
     * last. equals, hashCode and toString all follow this parameter order.
     */
    public LiveContainerSnapshot(
        RoomMode mode,
        LiveOverlay overlay,
        String roomId,
        boolean playing,
        LiveRoomCapabilities capabilities,
        LiveEnterSession session,
        boolean rtcUpgradedInPlace,
        String errorMessage,
        int switchGeneration,
        String feedNavContext
    ) {
        this.mode = mode;
        this.overlay = overlay;
        this.roomId = roomId;
        this.playing = playing;
        this.capabilities = capabilities;
        this.session = session;
        this.rtcUpgradedInPlace = rtcUpgradedInPlace;
        this.errorMessage = errorMessage;
        this.switchGeneration = switchGeneration;
        this.feedNavContext = feedNavContext;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof LiveContainerSnapshot)) return false;
        LiveContainerSnapshot liveContainerSnapshot = (LiveContainerSnapshot)object;
        // mode and overlay are enum constants, so reference comparison is enough.
        if (this.mode != liveContainerSnapshot.mode) return false;
        if (this.overlay != liveContainerSnapshot.overlay) return false;
        if (!Intrinsics.areEqual(this.roomId, liveContainerSnapshot.roomId)) return false;
        if (this.playing != liveContainerSnapshot.playing) return false;
        // capabilities and feedNavContext are compared by calling equals on this side, so both
        // must be non-null here, while session and errorMessage may be null.
        if (!this.capabilities.equals(liveContainerSnapshot.capabilities)) return false;
        if (!Intrinsics.areEqual(this.session, liveContainerSnapshot.session)) return false;
        if (this.rtcUpgradedInPlace != liveContainerSnapshot.rtcUpgradedInPlace) return false;
        if (!Intrinsics.areEqual(this.errorMessage, liveContainerSnapshot.errorMessage)) return false;
        if (this.switchGeneration != liveContainerSnapshot.switchGeneration) return false;
        if (!this.feedNavContext.equals(liveContainerSnapshot.feedNavContext)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.mode.hashCode() * 31;
        // After mode, folds overlay, roomId and playing in that order with multiplier 31.
        int hash2 = DataClassSupport.hashBoolean(
                DataClassSupport.hashString((this.overlay.hashCode() + hash) * 31, 31, this.roomId), 31, this.playing);
        int hash3 = (this.capabilities.hashCode() + hash2) * 31;
        LiveEnterSession session = this.session;
        // A null session contributes 0 to the hash, as does a null errorMessage below, matching
        // the null-tolerant checks in equals.
        int hash4 = DataClassSupport.hashBoolean((hash3 + (session == null ? 0 : session.hashCode())) * 31, 31,
                this.rtcUpgradedInPlace);
        String errorMessage = this.errorMessage;
        int hash5 = (hash4 + (errorMessage != null ? errorMessage.hashCode() : 0)) * 31;
        int hash6 = DataClassSupport.hashInt(this.switchGeneration, hash5, 31);
        // feedNavContext is dereferenced directly, so a null value makes hashCode throw.
        return this.feedNavContext.hashCode() + hash6;
    }

    @Override
    public final String toString() {
        return DataClassSupport.finishString(new StringBuilder("LiveContainerSnapshot(mode=").append(this.mode)
                .append(", overlay=").append(this.overlay).append(", roomId=").append(this.roomId)
                .append(", playing=").append(this.playing).append(", capabilities=").append(this.capabilities)
                .append(", session=").append(this.session).append(", rtcUpgradedInPlace=")
                .append(this.rtcUpgradedInPlace).append(", errorMessage=").append(this.errorMessage)
                .append(", switchGeneration=").append(this.switchGeneration).append(", feedNavContext="),
                this.feedNavContext, ')');
    }
}
