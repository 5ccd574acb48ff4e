// Stand-in for Flutter's MethodChannel.Result under its obfuscated name (embedding API; no registry serves it).
package N5;

public interface p_2 {
}
