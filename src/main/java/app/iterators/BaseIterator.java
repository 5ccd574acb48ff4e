package app.iterators;

import com.google.common.collect.UnmodifiableIterator;

/**
 * Guava's UnmodifiableIterator (remove throws) under another name; kind is unused.
 */
public abstract class BaseIterator extends UnmodifiableIterator {
    public BaseIterator(int kind) {
    }
}
