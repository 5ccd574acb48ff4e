/*
 * Turns an enum's constants array into Kotlin EnumEntries through one static call.
 */
package app.bootstrap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * kotlin.enums.EnumEntriesKt.enumEntries under another class name.
 */
public final class EnumEntriesFactory {
    /**
     * The private constructor leaves the static method as the only entry.
     */
    private EnumEntriesFactory() {
    }

    public static EnumEntries enumEntries(Enum[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
