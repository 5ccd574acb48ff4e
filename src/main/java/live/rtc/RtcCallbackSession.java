/*
 * Immutable key for one RTC session, used to decide whether an engine callback still belongs to
 * the current join. Matching uses the generation, room, channel and expected host. The two
 * default-generation fields take part only in equals, hashCode and toString. matchesSession
 * delegates the final uid test to matchesHostUid.
 */
package live.rtc;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RtcCallbackSession {

    public final int generation;

    public final String roomId;

    public final String channel;

    public final int expectedHostUid;

    public final int activeDefaultGeneration;

    public final int awaitingDefaultJoinGeneration;

    public RtcCallbackSession(int generation, String roomId, String channel, int expectedHostUid, int activeDefaultGeneration, int awaitingDefaultJoinGeneration) {
        this.generation = generation;
        this.roomId = roomId;
        this.channel = channel;
        this.expectedHostUid = expectedHostUid;
        this.activeDefaultGeneration = activeDefaultGeneration;
        this.awaitingDefaultJoinGeneration = awaitingDefaultJoinGeneration;
    }

    /**
     * A non-positive expected host accepts any uid. Expected 0 with uid 42 gives true; expected 7
     * with uid 42 gives false.
     */
    public final boolean matchesHostUid(int uid) {
        int hostUid = this.expectedHostUid;
        return hostUid <= 0 || uid == hostUid;
    }

    // True when the callback belongs to this session: same generation, room, channel and host, and a matching uid if one is given.
    public final boolean matchesSession(String otherRoomId, int otherGeneration, int otherHostUid, String otherChannel, int uid) {
        // The generation is compared first, so a callback from a superseded join fails before any
        // string is compared.
        if (this.generation != otherGeneration) {
            return false;
        }
        String room = this.roomId;
        // A null or blank roomId or channel on this session never matches, even when the other
        // side is equally blank.
        if (room != null && !StringsKt.isBlank(room) && Intrinsics.areEqual(room, otherRoomId)) {
            String channelName = this.channel;
            if (channelName != null && !StringsKt.isBlank(channelName) && Intrinsics.areEqual(channelName, otherChannel)) {
                if (this.expectedHostUid != otherHostUid) {
                    return false;
                }
                // A uid of zero or less skips the host check. A positive uid must match the
                // expected host unless that host is unset.
                return uid <= 0 || matchesHostUid(uid);
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RtcCallbackSession)) {
            return false;
        }
        RtcCallbackSession rtcCallbackSession = (RtcCallbackSession) obj;
        // All six fields take part, including the two default-generation counters that
        // matchesSession ignores.
        return this.generation == rtcCallbackSession.generation && Intrinsics.areEqual(this.roomId, rtcCallbackSession.roomId) && Intrinsics.areEqual(this.channel, rtcCallbackSession.channel) && this.expectedHostUid == rtcCallbackSession.expectedHostUid && this.activeDefaultGeneration == rtcCallbackSession.activeDefaultGeneration && this.awaitingDefaultJoinGeneration == rtcCallbackSession.awaitingDefaultJoinGeneration;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.generation) * 31;
        String room = this.roomId;
        result = (result + (room == null ? 0 : room.hashCode())) * 31;
        String channelName = this.channel;
        result = (result + (channelName != null ? channelName.hashCode() : 0)) * 31;
        result = (result + Integer.hashCode(this.expectedHostUid)) * 31;
        result = (result + Integer.hashCode(this.activeDefaultGeneration)) * 31;
        return Integer.hashCode(this.awaitingDefaultJoinGeneration) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RtcCallbackSession(generation=");
        sb.append(this.generation);
        sb.append(", roomId=");
        sb.append(this.roomId);
        sb.append(", channel=");
        sb.append(this.channel);
        sb.append(", expectedHostUid=");
        sb.append(this.expectedHostUid);
        sb.append(", activeDefaultGeneration=");
        sb.append(this.activeDefaultGeneration);
        sb.append(", awaitingDefaultJoinGeneration=");
        sb.append(this.awaitingDefaultJoinGeneration);
        sb.append(')');
        return sb.toString();
    }
}
