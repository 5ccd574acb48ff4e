package timing;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

/**
 * Two uses share this class.
 * <ul>
 *   <li>A time budget: {@code new Clock(budgetMillis)} counts down on System.nanoTime from its
 *   creation; the domain jobs size their timeouts from what remains.</li>
 *   <li>A chat listener's poster (events.Clock): it holds the ChatConnection in target and the
 *   listener sequence the listeners were registered under, and dispatch hands tasks to that
 *   connection.</li>
 * </ul>
 */
public class Clock {
    /** No time limit. */
    public static final long UNLIMITED = Long.MAX_VALUE;

    /** The ChatConnection of a listener's poster; null for a time budget. */
    public final Object target;
    /** Listener sequence the poster was created for. */
    public final long seq;
    public final int kind;
    public final long budgetMillis;
    public final long startNanos;

    public Clock(long budgetMillis) {
        this(null, 0L, 0, budgetMillis);
    }

    protected Clock(Object target, long seq, int kind, long budgetMillis) {
        this.target = target;
        this.seq = seq;
        this.kind = kind;
        this.budgetMillis = Math.max(0L, budgetMillis);
        this.startNanos = System.nanoTime();
    }

    /**
     * Milliseconds left of the budget, never negative; UNLIMITED for a clock without a limit.
     */
    public final long remainingMillis() {
        if (budgetMillis == UNLIMITED) {
            return UNLIMITED;
        }
        long elapsed = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        return Math.max(0L, budgetMillis - elapsed);
    }

    /**
     * Same as remainingMillis.
     */
    public final long remaining() {
        return remainingMillis();
    }

    /**
     * A new budget starting now with the smaller of what remains here and limitMillis.
     */
    public final Clock limitedTo(long limitMillis) {
        return new Clock(Math.min(remainingMillis(), Math.max(0L, limitMillis)));
    }

    /**
     * Like limitedTo, as the budget form the seed discovery takes.
     */
    public final app.timing.Clock withTimeout(long limitMillis) {
        return new app.timing.Clock(Math.min(remainingMillis(), Math.max(0L, limitMillis)));
    }

    /**
     * Hands task to the connection this clock posts to; a time budget has none.
     */
    public void dispatch(Function0 task) {
        throw new IllegalStateException("a time budget has no connection to post to");
    }
}
