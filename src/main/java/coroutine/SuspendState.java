/*
 * Three coroutine resumption states; $ENTRIES caches the constants once at class initialisation.
 */
package coroutine;

import app.bootstrap.EnumEntriesFactory;

public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());
}
