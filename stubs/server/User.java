// Stand-in for the backend's user account record (served by LiveServer).
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A user account, keyed by the host app's user id (host_uid). Guarded by the LiveServer lock. */
final class User {
    final String hostUid;
    final long userId;
    final int rtcUid;
    final String imUserId;
    String nickname;
    boolean imExists = true;
    String imToken;
    long imTokenExpireAt;
    long diamond;
    long diamondDebt;
    final Set<Long> follows = new LinkedHashSet<>();
    /** room id -> entitlement end (Unix seconds). */
    final Map<Long, Long> unlocks = new HashMap<>();
    /** Bodies of POST /live-module/enter, oldest first. */
    final List<Map<String, String>> liveModuleEnters = new ArrayList<>();

    User(String hostUid, long userId, String nickname) {
        this.hostUid = hostUid;
        this.userId = userId;
        this.rtcUid = (int) (100000 + userId);
        this.imUserId = "u" + userId;
        this.nickname = nickname;
    }
}
