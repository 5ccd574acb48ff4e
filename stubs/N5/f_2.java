// Stand-in for Flutter BinaryMessenger (obfuscated): send and message handler registration.
package N5;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Map<String, Object> handlers = new HashMap<>();
    public final Map<String, Object> taskQueues = new HashMap<>();

    /** Sends a message; a reply handler gets no reply from this stand-in. */
    public void c(String channel, ByteBuffer message, e_2 callback) {
    }

    public void g(String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void h(String channel, Object handler, Object taskQueue) {
        g(channel, handler);
        taskQueues.put(channel, taskQueue);
    }
}
