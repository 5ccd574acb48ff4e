// Stand-in for Tink's SerializationRegistry.SerializerIndex (obfuscated name): a map key.
package g4;

import java.util.Objects;

public final class s_2 {
    public final Class keyClass;
    public final Class serializationClass;

    public s_2(Class keyClass, Class serializationClass) {
        this.keyClass = keyClass;
        this.serializationClass = serializationClass;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof s_2)) {
            return false;
        }
        s_2 other = (s_2) o;
        return other.keyClass.equals(keyClass) && other.serializationClass.equals(serializationClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, serializationClass);
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with serialization type: " + serializationClass.getSimpleName();
    }
}
