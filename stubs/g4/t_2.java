// Stand-in for Tink's SerializationRegistry (obfuscated name): serializer and parser maps by index.
package g4;

import java.util.HashMap;
import java.util.Map;

public final class t_2 {
    public final Map a;
    public final Map b;
    public final Map c;
    public final Map d;

    public t_2(Map keySerializers, Map keyParsers, Map parametersSerializers, Map parametersParsers) {
        this.a = new HashMap(keySerializers);
        this.b = new HashMap(keyParsers);
        this.c = new HashMap(parametersSerializers);
        this.d = new HashMap(parametersParsers);
    }
}
