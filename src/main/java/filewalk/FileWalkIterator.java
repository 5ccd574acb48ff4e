/*
 * Forwards hasNext and next to one iterator taken from the given FileWalk when built, so walking
 * the tree again needs a new instance.
 */
package filewalk;

import java.util.Iterator;

/**
 * The iterator of a FileWalk.
 */
public final class FileWalkIterator implements Iterator {
    public final Iterator iterator;

    public FileWalkIterator(FileWalk walk) {
        this.iterator = walk.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
