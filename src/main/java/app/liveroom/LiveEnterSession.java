/*
 * Immutable result of entering a live room. It holds the room and session ids, RTC channel
 * credentials, IM credentials, token expiry, online count and playback session id. It also holds
 * the room's access decision and a flag saying whether that decision was resolved. toMap flattens
 * the session, the nested access state and its offer into nested maps. The getters expose the
 * access state as the media gate and report whether the IM credentials are complete. Equality and
 * hashing cover all fifteen fields in declaration order.
 */
package app.liveroom;

import java.util.Map;

import collection.MapUtil;
import common.DataClassSupport;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LiveEnterSession {
    public final String roomId;
    public final long sessionId;
    public final String rtcChannel;
    public final String rtcToken;
    public final int rtcUid;
    public final int hostUid;
    public final String imChannel;
    public final String imAppKey;
    public final String imUserId;
    public final String imToken;
    public final long tokenExpireAt;
    public final int onlineCount;
    public final long playbackSessionId;
    /**
     * toMap and hashCode dereference liveAccess, and toMap also dereferences its offer, so both
     * must be non-null.
     */
    public final LiveAccessState liveAccess;
    public final boolean liveAccessResolved;

    public LiveEnterSession(
        String roomId,
        long sessionId,
        String rtcChannel,
        String rtcToken,
        int rtcUid,
        int hostUid,
        String imChannel,
        String imAppKey,
        String imUserId,
        String imToken,
        long tokenExpireAt,
        int onlineCount,
        long playbackSessionId,
        LiveAccessState liveAccess,
        boolean liveAccessResolved
    ) {
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.rtcChannel = rtcChannel;
        this.rtcToken = rtcToken;
        this.rtcUid = rtcUid;
        this.hostUid = hostUid;
        this.imChannel = imChannel;
        this.imAppKey = imAppKey;
        this.imUserId = imUserId;
        this.imToken = imToken;
        this.tokenExpireAt = tokenExpireAt;
        this.onlineCount = onlineCount;
        this.playbackSessionId = playbackSessionId;
        this.liveAccess = liveAccess;
        this.liveAccessResolved = liveAccessResolved;
    }

    /**
     * Keys follow the field names except rtcUid, which is written under "uid". The "liveAccess"
     * entry is itself a map of all thirteen access fields, and its "offer" entry is a third map of
     * the four offer fields. A null liveAccess or a null offer therefore makes this throw.
     */
    public final Map toMap() {
        return MapUtil.mapOf(new Pair[]{new Pair("roomId", this.roomId), new Pair("sessionId", this.sessionId), new Pair("rtcChannel", this.rtcChannel), new Pair("rtcToken", this.rtcToken), new Pair("uid", this.rtcUid), new Pair("hostUid", this.hostUid), new Pair("imChannel", this.imChannel), new Pair("imAppKey", this.imAppKey), new Pair("imUserId", this.imUserId), new Pair("imToken", this.imToken), new Pair("tokenExpireAt", this.tokenExpireAt), new Pair("onlineCount", this.onlineCount), new Pair("playbackSessionId", this.playbackSessionId), new Pair("liveAccess", MapUtil.mapOf(new Pair[]{new Pair("accessMode", this.liveAccess.accessMode), new Pair("allowed", this.liveAccess.allowed), new Pair("finalAllowed", this.liveAccess.finalAllowed), new Pair("entitled", this.liveAccess.entitled), new Pair("permanent", this.liveAccess.permanent), new Pair("entitlementExpireAt", this.liveAccess.entitlementExpireAt), new Pair("ticketExempt", this.liveAccess.ticketExempt), new Pair("dailyFreeSec", this.liveAccess.dailyFreeSec), new Pair("usedSec", this.liveAccess.usedSec), new Pair("remainingSec", this.liveAccess.remainingSec), new Pair("reason", this.liveAccess.reason), new Pair("nextAction", this.liveAccess.nextAction), new Pair("offer", MapUtil.mapOf(new Pair[]{new Pair("priceMinor", this.liveAccess.offer.priceMinor), new Pair("currency", this.liveAccess.offer.currency), new Pair("durationDays", this.liveAccess.offer.durationDays), new Pair("durationText", this.liveAccess.offer.durationText)}))})), new Pair("liveAccessResolved", this.liveAccessResolved)});
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof LiveEnterSession)) return false;
        LiveEnterSession liveEnterSession = (LiveEnterSession)object;
        // Compares all fifteen fields in declaration order. Strings and liveAccess may be null on
        // both sides and still match.
        if (!Intrinsics.areEqual(this.roomId, liveEnterSession.roomId)) return false;
        if (this.sessionId != liveEnterSession.sessionId) return false;
        if (!Intrinsics.areEqual(this.rtcChannel, liveEnterSession.rtcChannel)) return false;
        if (!Intrinsics.areEqual(this.rtcToken, liveEnterSession.rtcToken)) return false;
        if (this.rtcUid != liveEnterSession.rtcUid) return false;
        if (this.hostUid != liveEnterSession.hostUid) return false;
        if (!Intrinsics.areEqual(this.imChannel, liveEnterSession.imChannel)) return false;
        if (!Intrinsics.areEqual(this.imAppKey, liveEnterSession.imAppKey)) return false;
        if (!Intrinsics.areEqual(this.imUserId, liveEnterSession.imUserId)) return false;
        if (!Intrinsics.areEqual(this.imToken, liveEnterSession.imToken)) return false;
        if (this.tokenExpireAt != liveEnterSession.tokenExpireAt) return false;
        if (this.onlineCount != liveEnterSession.onlineCount) return false;
        if (this.playbackSessionId != liveEnterSession.playbackSessionId) return false;
        if (!Intrinsics.areEqual(this.liveAccess, liveEnterSession.liveAccess)) return false;
        return this.liveAccessResolved == liveEnterSession.liveAccessResolved;
    }

    @Override
    public final int hashCode() {
        // roomId and liveAccess are dereferenced directly, so both must be non-null, while the
        // other strings go through the DataClassSupport helpers.
        int hash = this.roomId.hashCode() * 31;
        int hash2 = DataClassSupport.hashString(DataClassSupport.hashString(
                DataClassSupport.hashLong(this.sessionId, hash, 31), 31, this.rtcChannel), 31, this.rtcToken);
        int hash3 = DataClassSupport.hashInt(this.rtcUid, hash2, 31);
        int hash4 = DataClassSupport.hashString(DataClassSupport.hashString(DataClassSupport.hashString(
                DataClassSupport.hashString(DataClassSupport.hashInt(this.hostUid, hash3, 31), 31, this.imChannel),
                31, this.imAppKey), 31, this.imUserId), 31, this.imToken);
        int hash5 = DataClassSupport.hashLong(this.tokenExpireAt, hash4, 31);
        int hash6 = DataClassSupport.hashInt(this.onlineCount, hash5, 31);
        int hash7 = DataClassSupport.hashLong(this.playbackSessionId, hash6, 31);
        int hash8 = (this.liveAccess.hashCode() + hash7) * 31;
        // liveAccessResolved is added last, after the running hash is multiplied by 31.
        return Boolean.hashCode(this.liveAccessResolved) + hash8;
    }

    @Override
    public final String toString() {
        // Lists every field by name, token strings included, then appends liveAccessResolved and
        // the closing parenthesis through finishBoolean.
        return DataClassSupport.finishBoolean(new StringBuilder("LiveEnterSession(roomId=").append(this.roomId)
                .append(", sessionId=").append(this.sessionId).append(", rtcChannel=").append(this.rtcChannel)
                .append(", rtcToken=").append(this.rtcToken).append(", rtcUid=").append(this.rtcUid)
                .append(", hostUid=").append(this.hostUid).append(", imChannel=").append(this.imChannel)
                .append(", imAppKey=").append(this.imAppKey).append(", imUserId=").append(this.imUserId)
                .append(", imToken=").append(this.imToken).append(", tokenExpireAt=").append(this.tokenExpireAt)
                .append(", onlineCount=").append(this.onlineCount).append(", playbackSessionId=")
                .append(this.playbackSessionId).append(", liveAccess=").append(this.liveAccess)
                .append(", liveAccessResolved="), this.liveAccessResolved, ')');
    }

    /** The room's access decision, read as the media gate of the enter. */
    public final LiveAccessState getGateMode() {
        // Returns the same object held in the liveAccess field, with no copy made.
        return liveAccess;
    }

    /** Whether the response carried live_access, so the gate is applied. */
    public final boolean getGateOpen() {
        return liveAccessResolved;
    }

    /** "ready" when the IM credentials are complete, else "pending". */
    public final String getImState() {
        // Each credential must be non-null and non-blank after trimming. With imAppKey "k",
        // imUserId "u" and imToken "  ", the trimmed token is empty, so the result is "pending".
        // Any one missing credential is enough for "pending".
        boolean ready = imAppKey != null && !imAppKey.trim().isEmpty()
                && imUserId != null && !imUserId.trim().isEmpty()
                && imToken != null && !imToken.trim().isEmpty();
        return ready ? "ready" : "pending";
    }
}
