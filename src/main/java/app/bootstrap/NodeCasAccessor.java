/*
 * Declares atomic compare-and-set on a Node's key, value and waiter, plus plain writes to a
 * Waiter's next link and thread. The boolean result of each compare method tells whether the swap
 * took place.
 */
package app.bootstrap;

import app.concurrent.Key;
import app.concurrent.Node;
import app.concurrent.Waiter;

// Atomic compare-and-set and field updates on nodes and their waiters
public abstract class NodeCasAccessor {
    public abstract boolean compareAndSetKey(Node node, Key expect, Key update);

    public abstract boolean compareAndSetValue(Node node, Object expect, Object update);

    public abstract boolean compareAndSetWaiter(Node node, Waiter expect, Waiter update);

    public abstract void setNext(Waiter waiter, Waiter next);

    public abstract void setThread(Waiter waiter, Thread thread);
}
