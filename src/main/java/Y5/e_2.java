package Y5;

import kotlin.Pair;

/**
 * Two values, as kotlin.Pair; a is first and b second.
 */
public final class e_2 {
    public final Object a;
    public final Object b;

    public e_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    /**
     * The same two values as a kotlin.Pair.
     */
    public Pair toPair() {
        return new Pair(a, b);
    }
}
