// Stand-in for Flutter BasicMessageChannel.MessageHandler (obfuscated).
package N5;

public interface b_2 {
    void a(Object message, c_2 reply);
}
