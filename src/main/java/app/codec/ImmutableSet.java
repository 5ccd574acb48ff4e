/*
 * Base for the immutable sets in this package, giving them Set equality and hashing by content.
 * equals compares sizes and then checks containment in one direction, and hashCode sums element
 * hashes over the iterator.
 */
package app.codec;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    /**
     * List view of this set, left null until a subclass builds it on first use and stores it here
     * for reuse.
     */
    public transient ImmutableList asList;

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof Set) {
            Set<?> that = (Set<?>) object;
            try {
                int n = this.size();
                // Because sizes are compared first, checking that this set contains every member
                // of the other is enough; for example, two sets of size 2 where this holds both of
                // the other's members are equal.
                if (n == that.size()) {
                    return this.containsAll(that);
                }
                return false;
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int n = 0;
        Iterator<Object> iterator = iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            // A null element adds 0, and the sum wraps on int overflow; elements hashing to 3 and
            // 5 give 8.
            n += (object != null ? object.hashCode() : 0);
        }
        return n;
    }
}
