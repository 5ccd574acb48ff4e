// Stand-in for Flutter's BinaryMessenger under its obfuscated name (embedding API; no registry serves it).
package N5;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;

public interface f_2 {
    /** send(channel, message, callback) */
    void c(String channel, ByteBuffer message, e_2 callback);

    /** setMessageHandler(channel, handler) */
    void g(String channel, BinaryMessenger.BinaryMessageHandler handler);

    /** setMessageHandler(channel, handler, taskQueue) */
    void h(String channel, BinaryMessenger.BinaryMessageHandler handler, z4.b_2 taskQueue);
}
