// Stand-in for firebase-encoders' ObjectEncoder as the encoder registries take it.
package registrar;

import encoding.ObjectWriter;

public interface ActionRegistrar extends ObjectWriter {
}
