// Stand-in for firebase-encoders' ObjectEncoder, with encode named handle.
package actions;

import java.io.IOException;

public interface ActionRegistrar extends registrar.ActionRegistrar {
    void handle(Object value, Object context) throws IOException;

    @Override
    default void write(Object value, Object context) throws IOException {
        handle(value, context);
    }
}
