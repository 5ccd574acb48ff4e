// Stand-in for Flutter's MethodChannel.MethodCallHandler under the renamed package methodchannel (embedding API; no registry serves it).
package methodchannel;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
