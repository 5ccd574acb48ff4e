// Stand-in for firebase-encoders' ObjectEncoder, with encode named encode.
package app.encoders;

import java.io.IOException;

public interface ActionRegistrar extends registrar.ActionRegistrar {
    void encode(Object value, Object context) throws IOException;

    @Override
    default void write(Object value, Object context) throws IOException {
        encode(value, context);
    }
}
