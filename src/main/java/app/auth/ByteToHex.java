/*
 * Turns a number's low byte into two lowercase hex digits through one shared function instance.
 */
package app.auth;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ByteToHex extends Lambda implements Function1 {
    public static final ByteToHex INSTANCE = new ByteToHex(1);

    @Override
    public final Object invoke(Object obj) {
        // Bytes print unsigned: 255 narrows to -1 and gives "ff", and 10 gives "0a".
        return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
    }

    public ByteToHex(int i) {
        super(i);
    }
}
