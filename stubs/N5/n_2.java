// Stand-in for Flutter MethodCall (obfuscated): method name and arguments.
package N5;

import java.util.Map;

public final class n_2 {
    public final String a;
    public final Object b;

    public n_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(String key) {
        if (b == null) {
            return null;
        }
        if (b instanceof Map) {
            return (T) ((Map) b).get(key);
        }
        throw new ClassCastException();
    }
}
