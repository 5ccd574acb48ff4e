package A6;

import android.util.Log;

import app.live.LiveRuntime;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;

/**
 * Kind 22: the incoming-message handler of a basic message channel (a LiveRuntime laid out as
 * messenger, name, codec, task queue). A message is decoded with the channel's codec and given to the
 * handler; its reply is encoded and sent back. A failing handler is logged and answered with null.
 */
public final class k_2 implements BinaryMessenger.BinaryMessageHandler {
    public final int a;
    public final Object b;
    public final Object c;
    public final boolean d;

    public k_2(int kind, Object owner, Object handler, boolean flag) {
        this.a = kind;
        this.b = owner;
        this.c = handler;
        this.d = flag;
    }

    @Override
    public final void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
        LiveRuntime channel = (LiveRuntime) this.b;
        N5.m_2 codec = (N5.m_2) channel.third;
        try {
            ((N5.b_2) this.c).a(codec.b(message), answer -> reply.reply(codec.a(answer)));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + channel.second, "Failed to handle message", e);
            reply.reply(null);
        }
    }
}
