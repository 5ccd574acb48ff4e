/*
 * Holds a list of per-message delays and a completion delay, with equality, hashing and a text
 * form built from both fields.
 */
package app.chat;

import java.util.List;

public final class RoomHistoryRevealSchedule {
    /**
     * The field is typed Object while the constructor takes a List<Long>. It must be non-null,
     * because equals and hashCode call methods on it directly.
     */
    public final Object messageDelaysMs;
    public final long completionDelayMs;

    /**
     * The completion delay comes first here, but toString prints it last.
     */
    public RoomHistoryRevealSchedule(long completionDelayMs, List<Long> messageDelaysMs) {
        this.messageDelaysMs = messageDelaysMs;
        this.completionDelayMs = completionDelayMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomHistoryRevealSchedule)) return false;
        RoomHistoryRevealSchedule that = (RoomHistoryRevealSchedule) other;
        return messageDelaysMs.equals(that.messageDelaysMs)
                && completionDelayMs == that.completionDelayMs;
    }

    @Override
    public int hashCode() {
        int result = messageDelaysMs.hashCode();
        result = 31 * result + Long.hashCode(completionDelayMs);
        return result;
    }

    @Override
    public String toString() {
        return "RoomHistoryRevealSchedule(messageDelaysMs=" + messageDelaysMs + ", completionDelayMs=" + completionDelayMs + ')';
    }
}
