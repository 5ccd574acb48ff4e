/*
 * Immutable room record for the live feed, holding display data, host identity, RTC connection
 * details and live or ticket status. The constructor copies the same values into a second set of
 * alias fields, so either name reads identical data. isStreamable, which canPreload reuses, needs
 * the room to be live with a non-blank RTC channel and token. copyAsOffline produces the same
 * record with isLive false. equals, hashCode and toString use only the fifteen constructor values,
 * not the aliases.
 */
package live.feed;

import support.ErrorThrower;

public final class LiveFeedRoom {
    public final String roomId;
    /**
     * Unlike roomId, coverUrl and hostAvatar, the title and the other String fields are not
     * null-checked by the constructor.
     */
    public final String title;
    public final String coverUrl;
    public final String hostName;
    public final String hostAvatar;
    /**
     * Copied to both rtcHostUid and hostId, so all three always hold the same value.
     */
    public final int hostUid;
    public final String rtcChannel;
    public final String rtcToken;
    /**
     * Copied to rtcTokenUid.
     */
    public final int rtcUid;
    public final long heat;
    public final long onlineCount;
    /**
     * The one flag copyAsOffline changes; also the first condition of isStreamable.
     */
    public final boolean isLive;
    public final int ticketShowStatus;
    public final String liveKind;
    public final int showStatus;
    /*
     * The same values under the wire names (cover, nickname, avatar, rtc_host_uid,
     * rtc_token_uid, online, ...) that RoomMapper and the pager read.
     */
    public final String cover;
    public final String nickname;
    public final String avatar;
    /**
     * Same value as hostUid and hostId.
     */
    public final int rtcHostUid;
    public final int hostId;
    /**
     * Same value as rtcUid.
     */
    public final int rtcTokenUid;
    public final long online;
    public final boolean live;
    public final int ticketStatus;

    public LiveFeedRoom(String roomId, String title, String coverUrl, String hostName, String hostAvatar, int hostUid, String rtcChannel, String rtcToken, int rtcUid, long heat, long onlineCount, boolean isLive, int ticketShowStatus, String liveKind, int showStatus) {
        // Only these three parameters are rejected when null; the remaining String parameters may
        // be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomId, "roomId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostAvatar, "hostAvatar");
        this.roomId = roomId;
        this.title = title;
        this.coverUrl = coverUrl;
        this.hostName = hostName;
        this.hostAvatar = hostAvatar;
        this.hostUid = hostUid;
        this.rtcChannel = rtcChannel;
        this.rtcToken = rtcToken;
        this.rtcUid = rtcUid;
        this.heat = heat;
        this.onlineCount = onlineCount;
        this.isLive = isLive;
        this.ticketShowStatus = ticketShowStatus;
        this.liveKind = liveKind;
        this.showStatus = showStatus;
        // Aliases are taken from the parameters and are final, so they can never differ from their
        // primary fields.
        this.cover = coverUrl;
        this.nickname = hostName;
        this.avatar = hostAvatar;
        this.rtcHostUid = hostUid;
        this.hostId = hostUid;
        this.rtcTokenUid = rtcUid;
        this.online = onlineCount;
        this.live = isLive;
        this.ticketStatus = ticketShowStatus;
    }

    /**
     * Delegates to copyAsOffline and gives the same result.
     */
    public static LiveFeedRoom copyOffline(LiveFeedRoom liveFeedRoom) {
        return copyAsOffline(liveFeedRoom);
    }

    /**
     * A neighbour can be preloaded only when it could be streamed.
     */
    public final boolean canPreload() {
        // Same result as isStreamable; preloading adds no condition of its own.
        return isStreamable();
    }

    // Copy of the room with isLive cleared
    public static LiveFeedRoom copyAsOffline(LiveFeedRoom liveFeedRoom) {
        // Every other value, RTC channel and token included, is carried over, so the copy differs
        // from the original only in isLive and is therefore not streamable.
        return new LiveFeedRoom(liveFeedRoom.roomId, liveFeedRoom.title, liveFeedRoom.coverUrl, liveFeedRoom.hostName,
                liveFeedRoom.hostAvatar, liveFeedRoom.hostUid, liveFeedRoom.rtcChannel, liveFeedRoom.rtcToken,
                liveFeedRoom.rtcUid, liveFeedRoom.heat, liveFeedRoom.onlineCount, false,
                liveFeedRoom.ticketShowStatus, liveFeedRoom.liveKind, liveFeedRoom.showStatus);
    }

    /**
     * Needs isLive, plus a non-blank rtcChannel and rtcToken.
     */
    public final boolean isStreamable() {
        // Whitespace counts as blank, so a live room whose token is only spaces is not streamable;
        // all three conditions must hold.
        return this.isLive && !kotlin.text.StringsKt.isBlank(this.rtcChannel) && !kotlin.text.StringsKt.isBlank(this.rtcToken);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveFeedRoom)) {
            return false;
        }
        LiveFeedRoom liveFeedRoom = (LiveFeedRoom) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.roomId, liveFeedRoom.roomId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, liveFeedRoom.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.coverUrl, liveFeedRoom.coverUrl)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.hostName, liveFeedRoom.hostName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.hostAvatar, liveFeedRoom.hostAvatar)) {
            return false;
        }
        if (this.hostUid != liveFeedRoom.hostUid) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rtcChannel, liveFeedRoom.rtcChannel)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rtcToken, liveFeedRoom.rtcToken)) {
            return false;
        }
        if (this.rtcUid != liveFeedRoom.rtcUid) {
            return false;
        }
        if (this.heat != liveFeedRoom.heat) {
            return false;
        }
        if (this.onlineCount != liveFeedRoom.onlineCount) {
            return false;
        }
        if (this.isLive != liveFeedRoom.isLive) {
            return false;
        }
        if (this.ticketShowStatus != liveFeedRoom.ticketShowStatus) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.liveKind, liveFeedRoom.liveKind)) {
            return false;
        }
        return this.showStatus == liveFeedRoom.showStatus;
    }

    @Override
    public final int hashCode() {
        // Combines every value that equals compares, using the ErrorThrower helpers with 31 as the
        // multiplier, so equal rooms hash alike. roomId is hashed directly, which the
        // constructor's null check permits.
        int hashObject = ErrorThrower.hashObject(this.roomId.hashCode() * 31, 31, this.title);
        return Integer.hashCode(this.showStatus) + ErrorThrower.hashObject(ErrorThrower.hashInt(this.ticketShowStatus, ErrorThrower.hashBoolean(ErrorThrower.hashLong(this.onlineCount, ErrorThrower.hashLong(this.heat, ErrorThrower.hashInt(this.rtcUid, ErrorThrower.hashObject(ErrorThrower.hashObject(ErrorThrower.hashInt(this.hostUid, ErrorThrower.hashObject(ErrorThrower.hashObject(ErrorThrower.hashObject(hashObject, 31, this.coverUrl), 31, this.hostName), 31, this.hostAvatar), 31), 31, this.rtcChannel), 31, this.rtcToken), 31), 31), 31), 31, this.isLive), 31), 31, this.liveKind);
    }

    @Override
    public final String toString() {
        // Prints all fifteen constructor values, rtcToken included, as ClassName(name=value, ...).
        StringBuilder sb = new StringBuilder("LiveFeedRoom(roomId=");
        sb.append(this.roomId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", coverUrl=");
        sb.append(this.coverUrl);
        sb.append(", hostName=");
        sb.append(this.hostName);
        sb.append(", hostAvatar=");
        sb.append(this.hostAvatar);
        sb.append(", hostUid=");
        sb.append(this.hostUid);
        sb.append(", rtcChannel=");
        sb.append(this.rtcChannel);
        sb.append(", rtcToken=");
        sb.append(this.rtcToken);
        sb.append(", rtcUid=");
        sb.append(this.rtcUid);
        sb.append(", heat=");
        sb.append(this.heat);
        sb.append(", onlineCount=");
        sb.append(this.onlineCount);
        sb.append(", isLive=");
        sb.append(this.isLive);
        sb.append(", ticketShowStatus=");
        sb.append(this.ticketShowStatus);
        sb.append(", liveKind=");
        sb.append(this.liveKind);
        sb.append(", showStatus=");
        return ErrorThrower.appendObject(sb, this.showStatus, ')');
    }
}
