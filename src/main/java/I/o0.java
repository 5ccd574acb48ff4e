package I;

import java.util.Comparator;

/**
 * Orders base URLs by priority (field c), lowest first, then by service location (field b).
 * kind tells the creating call sites apart.
 */
public final class o0 implements Comparator {
    public final int kind;

    public o0(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        Z0.b_2 a = (Z0.b_2) first;
        Z0.b_2 b = (Z0.b_2) second;
        int byPriority = Integer.compare(a.c, b.c);
        if (byPriority != 0) {
            return byPriority;
        }
        return a.b.compareTo(b.b);
    }
}
