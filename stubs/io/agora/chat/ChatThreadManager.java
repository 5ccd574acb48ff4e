// Stand-in for Agora Chat's io.agora.chat.ChatThreadManager (native SDK; no registry serves it): no threads are kept.
package io.agora.chat;

import io.agora.ValueCallBack;

import java.util.HashMap;
import java.util.List;

public class ChatThreadManager {
    ChatThreadManager() {
    }

    /** Body of a deferred thread fetch; the stand-in keeps no threads, so the answer is empty. */
    public static void a(ChatThreadManager manager, List threadIds, ValueCallBack callBack) {
        callBack.onSuccess(new HashMap<>());
    }
}
