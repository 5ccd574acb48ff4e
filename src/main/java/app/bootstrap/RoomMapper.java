package app.bootstrap;

import java.util.Map;
import live.feed.LiveFeedRoom;

public abstract class RoomMapper {
    /**
     * Keys are snake_case names for the room's fields, listed in a fixed order. Values are passed
     * on as they stand, with no conversion or defaults.
     */
    public static final Map toMap(LiveFeedRoom liveFeedRoom) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveFeedRoom, "<this>");
        return Z5.w_2.d(new Y5.e_2[]{new Y5.e_2("room_id", liveFeedRoom.roomId), new Y5.e_2("title", liveFeedRoom.title), new Y5.e_2("cover", liveFeedRoom.cover), new Y5.e_2("nickname", liveFeedRoom.nickname), new Y5.e_2("avatar", liveFeedRoom.avatar), new Y5.e_2("rtc_host_uid", liveFeedRoom.rtcHostUid), new Y5.e_2("rtc_channel", liveFeedRoom.rtcChannel), new Y5.e_2("rtc_token", liveFeedRoom.rtcToken), new Y5.e_2("rtc_token_uid", liveFeedRoom.rtcTokenUid), new Y5.e_2("heat", liveFeedRoom.heat), new Y5.e_2("online", liveFeedRoom.online), new Y5.e_2("is_live", liveFeedRoom.isLive), new Y5.e_2("ticket_show_status", liveFeedRoom.ticketShowStatus), new Y5.e_2("live_kind", liveFeedRoom.liveKind), new Y5.e_2("show_status", liveFeedRoom.showStatus)});
    }
}
