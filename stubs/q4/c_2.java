// Stand-in for firebase-encoders' FieldDescriptor (obfuscated name): a field name and its properties.
package q4;

import java.util.Map;

public final class c_2 {
    public final String a;
    public final Map b;

    public c_2(String name, Map properties) {
        this.a = name;
        this.b = properties;
    }
}
