package app.concurrent;

/**
 * One thread blocked on a Node, linked to the next waiter in the node's stack.
 */
public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter(Thread thread) {
        this.thread = thread;
    }
}
