// Stand-in for Flutter BasicMessageChannel.Reply (obfuscated).
package N5;

public interface c_2 {
    void a(Object reply);
}
