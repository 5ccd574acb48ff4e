// Stand-in for Flutter MethodChannel.MethodCallHandler (obfuscated).
package N5;

public interface o_2 {
    void onMethodCall(n_2 call, p_2 result) throws Exception;
}
