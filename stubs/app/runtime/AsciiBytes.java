// Stand-in for Tink's Util.toBytesFromPrintableAscii; hands on to Tink.
package app.runtime;

import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.util.Bytes;

public final class AsciiBytes {
    private AsciiBytes() {
    }

    public static Bytes fromString(String text) {
        return Util.toBytesFromPrintableAscii(text);
    }
}
