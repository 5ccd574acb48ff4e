// Stand-in for firebase-encoders' FieldDescriptor: a field name and its annotation properties.
package encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public FieldDescriptor(String name) {
        this(name, Collections.emptyMap());
    }
}
