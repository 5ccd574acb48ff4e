/*
 * The stages a connection's room moves through, from NONE through waiting and joining to JOINED,
 * retry or TERMINAL.
 */
package app.chat;

import kotlin.enums.EnumEntries;

public enum RoomState2 {
    NONE,
    WAITING_FOR_ACCOUNT,
    JOINING,
    JOINED,
    RETRY_WAITING,
    TERMINAL;

    private static final EnumEntries ENTRIES =
            kotlin.enums.EnumEntriesKt.enumEntries(values());
}
