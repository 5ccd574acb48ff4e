// Stand-in for Tink's util.Bytes (obfuscated name): an immutable copy of a byte array.
package n4;

import java.util.Arrays;

public final class a_2 {
    public final byte[] a;

    private a_2(byte[] data) {
        this.a = data;
    }

    /** A copy of data (copyFrom). */
    public static a_2 a(byte[] data) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        return new a_2(Arrays.copyOf(data, data.length));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && Arrays.equals(((a_2) o).a, a);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(a);
    }
}
