// Stand-in for Flutter's MethodChannel.MethodCallHandler under its obfuscated name (embedding API; no registry serves it).
package N5;

public interface o_2 {
    void onMethodCall(n_2 call, p_2 result) throws Exception;
}
