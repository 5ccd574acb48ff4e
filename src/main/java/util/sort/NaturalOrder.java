/*
 * Compares Comparable values in natural order, ascending for order 0 and descending for any other
 * value by swapping the operands.
 */
package util.sort;

import java.util.Comparator;

public final class NaturalOrder  implements Comparator {
    public static final NaturalOrder ASCENDING = new NaturalOrder(0);
    public static final NaturalOrder DESCENDING = new NaturalOrder(1);
    public final int order;

    public NaturalOrder(int order) {
        this.order = order;
    }

    public final int compare(Object t, Object t2) {
        switch (this.order) {
            case 0:
                return ((Comparable) t).compareTo((Comparable) t2);
            default:
                // For DESCENDING, compare(1, 2) runs 2.compareTo(1) and returns a positive number.
                return ((Comparable) t2).compareTo((Comparable) t);
        }
    }

    /**
     * Returns one of the two shared instances instead of building a new comparator.
     */
    public final Comparator reversed() {
        switch (this.order) {
            case 0:
                return DESCENDING;
            default:
                return ASCENDING;
        }
    }
}
