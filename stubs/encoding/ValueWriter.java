// Stand-in for firebase-encoders' ValueEncoder: writes a value as a single primitive.
package encoding;

import java.io.IOException;

public interface ValueWriter {
    void write(Object value, Object context) throws IOException;
}
