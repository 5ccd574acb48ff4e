/*
 * Turns a key string back into a RoomType, ignoring case.
 */
package live.feed;

import java.util.Locale;

public final class RoomTypeCompanion {
    public static RoomType parseRoomType(String value) {
        // Lowercasing with Locale.ROOT keeps the match independent of the device language, so
        // "Follow_Live" maps to FOLLOW_LIVE.
        String lowerCase = value != null ? value.toLowerCase(Locale.ROOT) : null;
        if (lowerCase != null) {
            switch (lowerCase) {
                // An empty string is read as RECOMMEND, but null and any unknown key return null.
                case "":
                case "recommend":
                    return RoomType.RECOMMEND;
                case "discover_recent":
                    return RoomType.DISCOVER_RECENT;
                case "discover_feed":
                    return RoomType.DISCOVER_FEED;
                case "follow_live":
                    return RoomType.FOLLOW_LIVE;
                case "follow_recommend":
                    return RoomType.FOLLOW_RECOMMEND;
                case "following":
                    return RoomType.FOLLOWING;
                case "purchased_ticket":
                    return RoomType.PURCHASED_TICKET;
            }
        }
        return null;
    }
}
