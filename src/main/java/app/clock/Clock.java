package app.clock;

import kotlin.jvm.functions.Function0;

/**
 * A timing.Clock seen from the runtime's UI tasks: connection is the ChatConnection it posts to.
 */
public class Clock extends timing.Clock {
    public final Object connection;

    public Clock(long budgetMillis) {
        super(budgetMillis);
        this.connection = null;
    }

    protected Clock(Object connection, long seq, int kind, long budgetMillis) {
        super(connection, seq, kind, budgetMillis);
        this.connection = connection;
    }

    /**
     * Same as dispatch.
     */
    public final void post(Function0 task) {
        dispatch(task);
    }
}
