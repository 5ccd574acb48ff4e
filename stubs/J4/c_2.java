// Stand-in for the obfuscated Result that Flutter's MethodChannel hands to a method call handler (embedding internals; no registry serves them).
package J4;

import app.dispatch.MethodResultWrapper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCodec;

import java.util.concurrent.atomic.AtomicBoolean;

/** Encodes the handler's answer with the channel's codec and sends it back, once. */
public final class c_2 implements MethodResultWrapper {
    private final MethodCodec codec;
    private final BinaryMessenger.BinaryReply reply;
    private final AtomicBoolean submitted = new AtomicBoolean(false);

    public c_2(MethodCodec codec, BinaryMessenger.BinaryReply reply) {
        this.codec = codec;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        if (submitted.getAndSet(true)) {
            throw new IllegalStateException("Reply already submitted");
        }
        reply.reply(codec.encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        if (submitted.getAndSet(true)) {
            throw new IllegalStateException("Reply already submitted");
        }
        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        if (submitted.getAndSet(true)) {
            throw new IllegalStateException("Reply already submitted");
        }
        reply.reply(null);
    }
}
