/*
 * Four video kinds, each tied to a fixed int from 0 to 3 that a() returns for I_2.
 */
package app.bootstrap;

public enum VideoType implements app.bootstrap.I_2 {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    private final int value;

    VideoType(int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        return this.value;
    }
}
