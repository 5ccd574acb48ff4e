package N5;

import android.util.Log;

import app.live.LiveRuntime;

import java.nio.ByteBuffer;

/**
 * The binary reply of a message sent on a basic message channel (a LiveRuntime laid out as messenger,
 * name, codec, task queue): decodes the reply with the channel's codec and hands it to the caller's reply.
 */
public final class a_2 implements e_2 {
    public final Object a;
    public final int b;
    public final Object c;

    public a_2(Object channel, int kind, Object reply) {
        this.a = channel;
        this.b = kind;
        this.c = reply;
    }

    @Override
    public final void a(ByteBuffer reply) {
        LiveRuntime channel = (LiveRuntime) this.a;
        try {
            ((c_2) this.c).a(((m_2) channel.third).b(reply));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + channel.second, "Failed to handle message reply", e);
        }
    }
}
