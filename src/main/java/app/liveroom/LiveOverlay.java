/*
 * Lists the three layers the live container can show: feed preview, live room or error.
 */
package app.liveroom;

import app.bootstrap.EnumEntryFactory;
import kotlin.enums.EnumEntries;

public enum LiveOverlay {
    FEED_PREVIEW,
    LIVE_ROOM,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntryFactory.enumEntries(values());
}
