// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor (embedding API; no registry serves it). No Dart VM runs: getDartSide() is the Dart end of the messenger, for whoever plays Dart's part.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform end of the messenger. What it sends reaches the handlers set on the Dart end; what the
 * Dart end sends reaches the handlers set here, run on the main Looper as the platform thread. A
 * message nobody handles gets a null reply.
 */
public class DartExecutor implements BinaryMessenger {
    private static final String TAG = "DartExecutor";

    private final Map<String, BinaryMessageHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BinaryMessenger dartSide = new DartSide();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** The Dart end: sends to the platform handlers, and its handlers get what the platform sends. */
    public BinaryMessenger getDartSide() {
        return dartSide;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        deliver(dartHandlers.get(channel), channel, received(message), callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    private static void deliver(BinaryMessageHandler handler, String channel, ByteBuffer message, BinaryReply callback) {
        BinaryReply reply = callback == null ? r -> { } : r -> callback.reply(received(r));
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.onMessage(message, reply);
        } catch (RuntimeException e) {
            Log.e(TAG, "Uncaught exception in binary message listener on channel " + channel, e);
            reply.reply(null);
        }
    }

    /** What was written up to the position, as the receiver sees it: a fresh buffer read from 0. */
    private static ByteBuffer received(ByteBuffer sent) {
        if (sent == null) {
            return null;
        }
        ByteBuffer source = sent.duplicate();
        int size = source.position() > 0 ? source.position() : source.limit();
        source.position(0);
        source.limit(size);
        ByteBuffer copy = ByteBuffer.allocateDirect(size);
        copy.put(source);
        copy.position(0);
        return copy;
    }

    private final class DartSide implements BinaryMessenger {
        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            ByteBuffer copy = received(message);
            mainHandler.post(() -> deliver(platformHandlers.get(channel), channel, copy, callback));
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                dartHandlers.remove(channel);
            } else {
                dartHandlers.put(channel, handler);
            }
        }
    }
}
