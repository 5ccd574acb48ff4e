// Stand-in for the Agora network side of RTC (no SDK class has this name): the remote broadcasters in each channel, which joined engines see as remote users.
package io.agora.rtc2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A broadcaster put into a channel here is a remote user for every connection joined to that channel:
 * it gets onUserJoined, the remote video states and first frames; removing it gives onUserOffline.
 */
public final class RemoteBroadcasters {
    private static final Map<String, Set<Integer>> CHANNELS = new HashMap<>();

    private RemoteBroadcasters() {
    }

    public static void join(String channelId, int uid) {
        synchronized (CHANNELS) {
            if (!CHANNELS.computeIfAbsent(channelId, k -> new LinkedHashSet<>()).add(uid)) {
                return;
            }
        }
        RtcEngineImpl engine = RtcEngine.current();
        if (engine != null) {
            engine.remoteJoined(channelId, uid);
        }
    }

    public static void leave(String channelId, int uid) {
        synchronized (CHANNELS) {
            Set<Integer> uids = CHANNELS.get(channelId);
            if (uids == null || !uids.remove(uid)) {
                return;
            }
        }
        RtcEngineImpl engine = RtcEngine.current();
        if (engine != null) {
            engine.remoteLeft(channelId, uid);
        }
    }

    public static void clear() {
        synchronized (CHANNELS) {
            CHANNELS.clear();
        }
    }

    /** Local uids of the engine's connections joined to the channel: the channel's audience. */
    public static List<Integer> audience(String channelId) {
        RtcEngineImpl engine = RtcEngine.current();
        return engine == null ? new ArrayList<>() : engine.audience(channelId);
    }

    /** Whether a connection joined to the channel decodes the broadcaster's video now. */
    public static boolean receivesVideo(String channelId, int uid) {
        RtcEngineImpl engine = RtcEngine.current();
        return engine != null && engine.receives(channelId, uid, true);
    }

    /** Whether a connection joined to the channel receives the broadcaster's audio now. */
    public static boolean receivesAudio(String channelId, int uid) {
        RtcEngineImpl engine = RtcEngine.current();
        return engine != null && engine.receives(channelId, uid, false);
    }

    static List<Integer> in(String channelId) {
        synchronized (CHANNELS) {
            Set<Integer> uids = CHANNELS.get(channelId);
            return uids == null ? new ArrayList<>() : new ArrayList<>(uids);
        }
    }
}
