// Stand-in for firebase-encoders' ObjectEncoder, with encode named register (or accept).
package registry;

import java.io.IOException;

public interface ActionRegistrar extends registrar.ActionRegistrar {
    default void register(Object value, Object context) throws IOException {
        accept(value, context);
    }

    /**
     * Unless an implementation overrides register or accept, write ends in
     * UnsupportedOperationException here, whereas firebase-encoders' ObjectEncoder has no default
     * encode body.
     */
    default void accept(Object value, Object context) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    default void write(Object value, Object context) throws IOException {
        register(value, context);
    }
}
