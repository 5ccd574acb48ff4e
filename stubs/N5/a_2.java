// Stand-in for Flutter BasicMessageChannel.IncomingReplyHandler (obfuscated): hands a binary reply to a Reply.
package N5;

import java.nio.ByteBuffer;

public final class a_2 implements e_2 {
    public final Object channel;
    public final int kind;
    public final c_2 callback;

    public a_2(Object channel, int kind, c_2 callback) {
        this.channel = channel;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void a(ByteBuffer reply) {
        callback.a(reply);
    }
}
