// Stand-in for firebase-encoders' ObjectEncoder: writes a value's fields into a context.
package encoding;

import java.io.IOException;

public interface ObjectWriter {
    void write(Object value, Object context) throws IOException;
}
