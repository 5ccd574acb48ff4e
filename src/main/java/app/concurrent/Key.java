package app.concurrent;

import java.util.concurrent.Executor;

/**
 * One listener of a Node: the task to run on completion, its executor, and the next listener in
 * the node's stack.
 */
public final class Key {
    public final Runnable task;
    public final Executor executor;
    public Key next;

    public Key(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
