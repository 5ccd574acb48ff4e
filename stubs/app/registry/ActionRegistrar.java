// Stand-in for firebase-encoders' ObjectEncoder, with encode named register.
package app.registry;

import java.io.IOException;

public interface ActionRegistrar extends registrar.ActionRegistrar {
    void register(Object value, Object context) throws IOException;

    @Override
    default void write(Object value, Object context) throws IOException {
        register(value, context);
    }
}
