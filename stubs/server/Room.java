// Stand-in for the backend's live room record (served by LiveServer).
package server;

import java.util.LinkedHashSet;
import java.util.Set;

/** A live room the server holds. Mutate it through {@link LiveServer} so changes happen under its lock. */
public final class Room {
    public final long id;
    public final String title;
    public final String nickname;
    public final int hostRtcUid;
    public final String rtcChannel;
    public final String imGroupId;
    public final long createdAt;
    /** "normal" or "show". */
    public final String liveKind;
    volatile int showStatus;
    volatile long heat;
    volatile long baseViewers;
    volatile boolean live;
    volatile boolean paid;
    volatile long priceMinor;
    volatile int durationDays;
    /** host_uid of every user that entered the room. */
    final Set<String> viewers = new LinkedHashSet<>();

    Room(long id, String title, String nickname, int hostRtcUid, String liveKind, long heat, long baseViewers, long createdAt) {
        this.id = id;
        this.title = title;
        this.nickname = nickname;
        this.hostRtcUid = hostRtcUid;
        this.rtcChannel = "live_" + id;
        this.imGroupId = String.valueOf(190000000000L + id);
        this.liveKind = liveKind;
        this.heat = heat;
        this.baseViewers = baseViewers;
        this.live = true;
        this.createdAt = createdAt;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isPaid() {
        return paid;
    }

    public long heat() {
        return heat;
    }

    public String coverPath() {
        return "/covers/room_" + id + ".png";
    }

    public String avatarPath() {
        return "/avatars/host_" + id + ".png";
    }

    long viewerCount() {
        synchronized (viewers) {
            return baseViewers + viewers.size();
        }
    }
}
