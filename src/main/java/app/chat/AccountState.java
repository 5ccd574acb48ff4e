package app.chat;

import kotlin.enums.EnumEntries;

/**
 * Most handlers return early at TERMINAL. Only a changed token leaves it.
 */
public enum AccountState {
    IDLE,
    INITIALIZING,
    LOGGING_IN,
    CONNECTED,
    DISCONNECTED,
    TERMINAL;

    private static final EnumEntries ENTRIES =
            m3.l6.a(values());
}
