package Y5;

/**
 * Three values, as kotlin.Triple; a, b and c are first, second and third.
 */
public final class i {
    public final Object a;
    public final Object b;
    public final Object c;

    public i(Object first, Object second, Object third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }
}
