// Stand-in for Flutter's BasicMessageChannel.MessageHandler under its obfuscated name (embedding API; no registry serves it).
package N5;

public interface b_2 {
    void a(Object message, c_2 reply);
}
