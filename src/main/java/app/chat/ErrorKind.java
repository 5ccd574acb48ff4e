/*
 * Categories of error a connection can record, ranging from configuration problems to transient
 * failures.
 */
package app.chat;

import kotlin.enums.EnumEntries;

public enum ErrorKind {
    CONFIG,
    TOKEN,
    ACCOUNT_TERMINAL,
    ROOM_TERMINAL,
    TRANSIENT;

    private static final EnumEntries ENTRIES =
            kotlin.enums.EnumEntriesKt.enumEntries(values());
}
