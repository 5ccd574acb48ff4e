// Stand-in for firebase-encoders' ObjectEncoder, with encode taking (value, context).
package app.encoder;

import java.io.IOException;

public interface ValueEncoder extends registrar.ActionRegistrar {
    void encode(Object value, Object context) throws IOException;

    @Override
    default void write(Object value, Object context) throws IOException {
        encode(value, context);
    }
}
