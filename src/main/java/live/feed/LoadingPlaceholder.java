/*
 * Enum with a single constant, BLANK_LOADING, plus its Kotlin entries list.
 */
package live.feed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadingPlaceholder {
    BLANK_LOADING;

    private static final EnumEntries<LoadingPlaceholder> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
