package app.timing;

import kotlin.jvm.functions.Function0;

/**
 * A timing.Clock as the seed discovery and the chat room tasks use it: now() gives the
 * milliseconds left of the budget, owner is the ChatConnection of a listener's poster.
 */
public class Clock extends app.clock.Clock {
    public final Object owner;

    public Clock(long budgetMillis) {
        super(budgetMillis);
        this.owner = null;
    }

    protected Clock(Object owner, long seq, int kind, long budgetMillis) {
        super(owner, seq, kind, budgetMillis);
        this.owner = owner;
    }

    /**
     * Milliseconds left of the budget.
     */
    public final long now() {
        return remainingMillis();
    }

    /**
     * Same as dispatch.
     */
    public final void schedule(Function0 task) {
        dispatch(task);
    }
}
