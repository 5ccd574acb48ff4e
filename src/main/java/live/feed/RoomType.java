/*
 * Room categories of the feed, each with a lowercase string key. getKey resolves the key through
 * the ordinal table in RoomTypeSwitchMap rather than by ordinal directly. describe and navTag both
 * return that same key; RoomTypeCompanion.parseRoomType maps the keys back to constants.
 */
package live.feed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RoomType {
    RECOMMEND,
    DISCOVER_RECENT,
    DISCOVER_FEED,
    FOLLOW_LIVE,
    FOLLOW_RECOMMEND,
    FOLLOWING,
    PURCHASED_TICKET;

    private static final EnumEntries<RoomType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final RoomTypeCompanion Companion = new RoomTypeCompanion();

    public final String getKey() {
        // Example: FOLLOW_LIVE looks up its table entry 4 and returns "follow_live"; a constant
        // whose entry is 0 throws.
        switch (RoomTypeSwitchMap.$EnumSwitchMapping$0[ordinal()]) {
            case 1:
                return "recommend";
            case 2:
                return "discover_recent";
            case 3:
                return "discover_feed";
            case 4:
                return "follow_live";
            case 5:
                return "follow_recommend";
            case 6:
                return "following";
            case 7:
                return "purchased_ticket";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /** The key reported to the page as feedNavContext. */
    public final String describe() {
        return getKey();
    }

    public final String navTag() {
        return getKey();
    }
}
