package manifest;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Formats one byte as two lowercase hex digits, for joining a digest into a hex string.
 */
public final class HexEncoder extends Lambda implements Function1 {
    public static final HexEncoder INSTANCE = new HexEncoder();

    private HexEncoder() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return String.format(Locale.US, "%02x", ((Byte) value).byteValue() & 0xff);
    }
}
