package events;

/**
 * The poster built for one registration of the chat listeners: connection is the ChatConnection
 * and seq the listener sequence of that registration. It has no time limit.
 */
public final class Clock extends app.timing.Clock {
    public Clock(Object connection, long seq, int kind) {
        super(connection, seq, kind, UNLIMITED);
    }
}
