// Stand-in for Tink's SerializationRegistry.ParserIndex (obfuscated name): a map key.
package g4;

import java.util.Objects;

public final class r_2 {
    public final Class serializationClass;
    public final Object objectIdentifier;

    public r_2(Class serializationClass, Object objectIdentifier) {
        this.serializationClass = serializationClass;
        this.objectIdentifier = objectIdentifier;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof r_2)) {
            return false;
        }
        r_2 other = (r_2) o;
        return other.serializationClass.equals(serializationClass) && Objects.equals(other.objectIdentifier, objectIdentifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serializationClass, objectIdentifier);
    }

    @Override
    public String toString() {
        return serializationClass.getSimpleName() + ", object identifier: " + objectIdentifier;
    }
}
