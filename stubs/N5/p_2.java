// Stand-in for Flutter MethodChannel.Result (obfuscated).
package N5;

public interface p_2 {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
