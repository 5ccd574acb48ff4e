// Stand-in for Flutter's MethodChannel under its obfuscated name (embedding API; no registry serves it).
package N5;

public abstract class q_2 {
    /** invokeMethod(method, arguments, callback) */
    public abstract void a(String method, Object arguments, p_2 callback);
}
