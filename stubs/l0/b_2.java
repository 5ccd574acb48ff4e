// Stand-in for androidx.core's graphics.Insets under its obfuscated name (not served as a jar).
package l0;

public final class b_2 {
    public static final b_2 e = new b_2(0, 0, 0, 0);

    /** left */
    public final int a;
    /** top */
    public final int b;
    /** right */
    public final int c;
    /** bottom */
    public final int d;

    public b_2(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }
}
