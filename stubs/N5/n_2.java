// Stand-in for Flutter's MethodCall under its obfuscated name (embedding API; no registry serves it).
package N5;

import java.util.Map;

import org.json.JSONObject;

public final class n_2 {
    /** The method name. */
    public final String a;
    /** The arguments. */
    public final Object b;

    public n_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /** argument(key): the value under key when the arguments are a Map or JSONObject. */
    @SuppressWarnings("unchecked")
    public <T> T a(String key) {
        if (b == null) {
            return null;
        } else if (b instanceof Map) {
            return (T) ((Map<?, ?>) b).get(key);
        } else if (b instanceof JSONObject) {
            return (T) ((JSONObject) b).opt(key);
        }
        throw new ClassCastException();
    }
}
