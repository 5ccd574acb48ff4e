// Stand-in for Agora Chat's io.agora.chat.ContactManager (native SDK; no registry serves it): no contacts are kept.
package io.agora.chat;

import io.agora.ValueCallBack;

public class ContactManager {
    ContactManager() {
    }

    /** Body of a deferred contact fetch; the stand-in keeps no contacts, so the page is empty. */
    public static void a(ContactManager manager, int limit, String cursor, ValueCallBack callBack) {
        callBack.onSuccess(new CursorResult<>());
    }
}
