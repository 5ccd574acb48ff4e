// Stand-in for Flutter's BasicMessageChannel.Reply under its obfuscated name (embedding API; no registry serves it).
package N5;

public interface c_2 {
    void a(Object reply);
}
