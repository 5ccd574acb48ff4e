package M3;

import okio.ByteString;

/**
 * Short name for okio.ByteString.Companion.
 */
public final class e_2 {
    private e_2() {
    }

    public static ByteString m(String text) {
        return ByteString.encodeUtf8(text);
    }
}
