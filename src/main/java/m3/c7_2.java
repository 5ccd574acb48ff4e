package m3;

import java.util.Set;

/**
 * Set hashing shared by the read-only sets.
 */
public final class c7_2 {

    private c7_2() {
    }

    /** The java.util.Set hash: the sum of the element hashes, null counting 0. */
    public static int a(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
