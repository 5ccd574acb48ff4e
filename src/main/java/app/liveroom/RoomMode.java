/*
 * Two coordinator modes: browsing the feed or inside a room.
 */
package app.liveroom;

import app.bootstrap.EnumEntryFactory;
import kotlin.enums.EnumEntries;

public enum RoomMode {
    FEED,
    ROOM;

    private static final EnumEntries $ENTRIES = EnumEntryFactory.enumEntries(values());
}
