/*
 * Lists the account states a ChatConnection moves through, from IDLE to the final TERMINAL state.
 */
package app.chat;

import kotlin.enums.EnumEntries;

public enum AccountState {
    IDLE,
    INITIALIZING,
    LOGGING_IN,
    CONNECTED,
    DISCONNECTED,
    TERMINAL;

    private static final EnumEntries ENTRIES =
            kotlin.enums.EnumEntriesKt.enumEntries(values());
}
