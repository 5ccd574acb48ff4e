package app.collect;

import com.google.common.collect.UnmodifiableIterator;

/**
 * Guava's UnmodifiableIterator (remove throws) under another name; kind is unused.
 */
public abstract class IteratorBase extends UnmodifiableIterator {
    public IteratorBase(int kind) {
    }
}
