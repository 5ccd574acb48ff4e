/*
 * Flattens a LiveFeedRoom into a map of fifteen snake_case entries. These include
 * ticket_show_status, live_kind and show_status, the same keys that LiveStatusUtils.resolveStatus
 * reads.
 */
package app.bootstrap;

import java.util.Map;
import live.feed.LiveFeedRoom;

public abstract class RoomMapper {
    public static final Map toMap(LiveFeedRoom liveFeedRoom) {
        // A null room fails here, before any field is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveFeedRoom, "<this>");
        // Kotlin's mapOf keeps this insertion order, and field values go in as they are, nulls
        // included.
        return kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("room_id", liveFeedRoom.roomId), new kotlin.Pair("title", liveFeedRoom.title), new kotlin.Pair("cover", liveFeedRoom.cover), new kotlin.Pair("nickname", liveFeedRoom.nickname), new kotlin.Pair("avatar", liveFeedRoom.avatar), new kotlin.Pair("rtc_host_uid", liveFeedRoom.rtcHostUid), new kotlin.Pair("rtc_channel", liveFeedRoom.rtcChannel), new kotlin.Pair("rtc_token", liveFeedRoom.rtcToken), new kotlin.Pair("rtc_token_uid", liveFeedRoom.rtcTokenUid), new kotlin.Pair("heat", liveFeedRoom.heat), new kotlin.Pair("online", liveFeedRoom.online), new kotlin.Pair("is_live", liveFeedRoom.isLive), new kotlin.Pair("ticket_show_status", liveFeedRoom.ticketShowStatus), new kotlin.Pair("live_kind", liveFeedRoom.liveKind), new kotlin.Pair("show_status", liveFeedRoom.showStatus)});
    }
}
