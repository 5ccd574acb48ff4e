/*
 * Static forward that wraps an enum's values array as Kotlin EnumEntries, a read-only list of its
 * constants.
 */
package app.bootstrap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Short name for kotlin.enums.EnumEntriesKt.enumEntries.
 */
public final class l6 {
    private l6() {
    }

    public static EnumEntries a(Enum[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
