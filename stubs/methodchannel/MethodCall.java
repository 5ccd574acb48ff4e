// Stand-in for Flutter's MethodCall under the renamed package methodchannel (embedding API; no registry serves it).
package methodchannel;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
