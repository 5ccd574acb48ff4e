// Stand-in for Flutter's MethodChannel.Result under the renamed package methodchannel (embedding API; no registry serves it).
package methodchannel;

public interface MethodResult {
}
