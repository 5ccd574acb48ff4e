package support;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Plays Dart's part on an engine's channels (no Dart VM runs here): sends method calls the way Dart
 * does, through the Dart end of the engine's messenger, and keeps the calls the platform sends back
 * on the channels it listens to.
 */
public final class DartSide {
    private static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;

    /** A reply as Dart sees it: a value, an error (code, message) or "not implemented". */
    public static final class Reply {
        public final Object value;
        public final String errorCode;
        public final String errorMessage;
        public final boolean notImplemented;

        Reply(Object value, String errorCode, String errorMessage, boolean notImplemented) {
            this.value = value;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.notImplemented = notImplemented;
        }

        @Override
        public String toString() {
            if (notImplemented) {
                return "notImplemented";
            }
            return errorCode != null ? "error " + errorCode + ": " + errorMessage : String.valueOf(value);
        }
    }

    /** A method call the platform sent to Dart. */
    public static final class Received {
        public final String channel;
        public final String method;
        public final Object arguments;

        Received(String channel, String method, Object arguments) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
        }

        @Override
        public String toString() {
            return channel + " " + method + " " + arguments;
        }
    }

    private final BinaryMessenger dart;
    private final List<Received> received = new ArrayList<>();

    public DartSide(FlutterEngine engine) {
        this.dart = engine.getDartExecutor().getDartSide();
    }

    /** Keeps every method call the platform sends on the channel (the Dart handler replies null). */
    public void listen(String channel) {
        dart.setMessageHandler(channel, (message, reply) -> {
            MethodCall call = CODEC.decodeMethodCall(message);
            synchronized (received) {
                received.add(new Received(channel, call.method, call.arguments));
            }
            reply.reply(CODEC.encodeSuccessEnvelope(null));
        });
    }

    /** The calls received so far, oldest first, and forgets them. */
    public List<Received> drain() {
        synchronized (received) {
            List<Received> out = new ArrayList<>(received);
            received.clear();
            return out;
        }
    }

    /** Sends the call; the reply is set once the platform gives it (the main Looper must run). */
    public AtomicReference<Reply> send(String channel, String method, Object arguments) {
        AtomicReference<Reply> out = new AtomicReference<>();
        dart.send(channel, CODEC.encodeMethodCall(new MethodCall(method, arguments)), envelope -> {
            if (envelope == null) {
                out.set(new Reply(null, null, null, true));
                return;
            }
            try {
                out.set(new Reply(CODEC.decodeEnvelope(envelope), null, null, false));
            } catch (FlutterException e) {
                out.set(new Reply(e.details, e.code, e.getMessage(), false));
            }
        });
        return out;
    }

    /** Sends the call and runs the main Looper until its reply comes; null when none came in time. */
    public Reply call(String channel, String method, Object arguments, long timeoutMs) {
        AtomicReference<Reply> out = send(channel, method, arguments);
        LiveHarness.await(() -> out.get() != null, timeoutMs);
        return out.get();
    }

    public Reply call(String channel, String method, Object arguments) {
        return call(channel, method, arguments, 30_000);
    }
}
