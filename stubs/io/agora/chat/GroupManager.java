// Stand-in for Agora Chat's io.agora.chat.GroupManager (native SDK; no registry serves it): no groups are kept.
package io.agora.chat;

import io.agora.Error;
import io.agora.ValueCallBack;

public class GroupManager {
    GroupManager() {
    }

    /** Body of a deferred group call; the stand-in keeps no groups, so the group is not found. */
    public static void b(GroupManager manager, ValueCallBack callBack, String groupId, String value) {
        callBack.onError(Error.GROUP_INVALID_ID, "The group " + groupId + " does not exist");
    }
}
