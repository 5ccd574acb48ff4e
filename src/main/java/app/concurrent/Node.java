package app.concurrent;

/**
 * State of a future that NodeCasAccessor updates atomically: its result value, its listener stack
 * and its waiter stack.
 */
public class Node {
    public volatile Object value;
    public volatile Key listeners;
    public volatile Waiter waiters;
}
