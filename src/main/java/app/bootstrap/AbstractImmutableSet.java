/*
 * Base for read-only sets that compares by content: any Set of equal size whose elements are all
 * contained here is equal, and hashing is handed to m3.c7_2.a.
 */
package app.bootstrap;

import java.util.Set;

public abstract class AbstractImmutableSet extends m3.t_2 implements Set {
    public transient ImmutableListBase asListView;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (this != obj) {
            if (obj instanceof Set) {
                Set set = (Set) obj;
                try {
                    // An NPE or ClassCastException thrown by containsAll counts as unequal rather
                    // than escaping equals.
                    if (size() == set.size() && containsAll(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException ignored) {
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return m3.c7_2.a(this);
    }
}
