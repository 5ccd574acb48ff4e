// Stand-in for Agora Chat's io.agora.chat.PushManager (native SDK; no registry serves it): push settings are kept in memory.
package io.agora.chat;

import io.agora.CallBack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushManager {
    private final Map<String, String> settings = new ConcurrentHashMap<>();

    PushManager() {
    }

    /** Body of a deferred push-setting call: the value is kept under the key. */
    public static void a(PushManager manager, String key, String value, CallBack callBack) {
        if (key != null && value != null) {
            manager.settings.put(key, value);
        }
        callBack.onSuccess();
    }
}
