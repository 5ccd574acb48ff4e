// Stand-in for firebase-encoders-json's fallback encoder: fails for any type without an encoder.
package json;

import encoding.EncodingException;
import encoding.ObjectWriter;

public final class ReflectionWriter implements ObjectWriter {
    public static final ReflectionWriter INSTANCE = new ReflectionWriter();

    @Override
    public void write(Object value, Object context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
