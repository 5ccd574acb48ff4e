/*
 * A one-argument function object that formats a number's low byte as two lowercase hex digits;
 * INSTANCE is its shared instance.
 */
package app.gift;

import java.util.Arrays;

public final class HexByteFormatter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter(1);

    public HexByteFormatter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        // Only the low byte counts: 255 becomes byte -1, which "%02x" prints as ff.
        return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) value).byteValue())}, 1));
    }
}
