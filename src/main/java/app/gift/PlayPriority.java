/*
 * Priority of a prefetch request; drainQueues tags each source with the priority of its queue.
 */
package app.gift;

import app.bootstrap.l6;

public enum PlayPriority {
    BACKGROUND(0),
    VISIBLE(1),
    EVENT(2);

    private static final kotlin.enums.EnumEntries entries = l6.a(values());
    private final int rank;

    PlayPriority(int rank) {
        this.rank = rank;
    }

    public final int getRank() {
        return this.rank;
    }
}
