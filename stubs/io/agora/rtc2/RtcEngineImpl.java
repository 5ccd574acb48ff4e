// Stand-in for Agora RTC's engine implementation (native SDK; no registry serves it): keeps the channel state and raises the callbacks on the main Looper; no media flows.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Join gives onJoinChannelSuccess, then for each remote broadcaster in the channel onUserJoined; a
 * subscribed remote video goes to state 1 (starting) and 2 (decoding), and once a canvas with a view is
 * set for that user, onFirstRemoteVideoFrame follows; subscribed audio gives onFirstRemoteAudioFrame.
 * Leave gives onLeaveChannel. Every call returns 0 on success.
 */
final class RtcEngineImpl extends RtcEngineEx {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_INITIALIZED = -7;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static final int ERR_NOT_IN_CHANNEL = -5;
    private static final int ERR_INVALID_CHANNEL_NAME = -102;
    /** The characters a channel name may use besides letters and digits (names are under 64 bytes). */
    private static final String CHANNEL_NAME_PUNCTUATION = " !#$%&()+-:;<=.>?@[]^_{}|~,";
    private static final int VIDEO_STATE_STOPPED = 0;
    private static final int VIDEO_STATE_STARTING = 1;
    private static final int VIDEO_STATE_DECODING = 2;
    private static final int REASON_INTERNAL = 0;
    private static final int REASON_LOCAL_MUTED = 3;
    private static final int REASON_LOCAL_UNMUTED = 4;
    private static final int REASON_REMOTE_OFFLINE = 7;
    /**
     * First remote frames always report this fixed size here, whereas the SDK reports the real
     * dimensions of the decoded stream.
     */
    private static final int FRAME_WIDTH = 720;
    private static final int FRAME_HEIGHT = 1280;

    /**
     * Unlike the SDK, whose event handlers are called on an internal SDK thread, every callback
     * here goes through this main-thread handler, so handlers may touch views directly only in
     * this stub.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler eventHandler;
    private final Connection defaultConnection;
    private final Map<String, Connection> exConnections = new LinkedHashMap<>();
    private final Random random = new Random();
    private boolean released;
    boolean videoEnabled;
    boolean audioEnabled;
    boolean localAudioMuted;
    boolean localVideoMuted;

    RtcEngineImpl(RtcEngineConfig config) {
        this.eventHandler = config.mEventHandler;
        this.defaultConnection = new Connection();
    }

    /** A second create: the new config's event handler receives the default connection's callbacks from its next join. */
    synchronized void reinit(RtcEngineConfig config) {
        eventHandler = config.mEventHandler;
    }

    private interface Callback {
        void deliver(IRtcEngineEventHandler handler);
    }

    private static final class Remote {
        int videoState = VIDEO_STATE_STOPPED;
        boolean videoEverStarted;
        boolean firstFrame;
        boolean audio;
    }

    private static final class Connection {
        String channelId;
        int localUid;
        IRtcEngineEventHandler handler;
        String token;
        boolean joined;
        int session;
        long joinedAt;
        boolean autoSubscribeAudio = true;
        boolean autoSubscribeVideo = true;
        Integer channelProfile;
        Integer clientRoleType;
        Integer audienceLatencyLevel;
        boolean publishCameraTrack;
        boolean publishMicrophoneTrack;
        boolean muteAllAudio;
        boolean muteAllVideo;
        final Set<Integer> mutedAudio = new HashSet<>();
        final Set<Integer> mutedVideo = new HashSet<>();
        final Map<Integer, View> canvases = new HashMap<>();
        final Map<Integer, Integer> playbackVolumes = new HashMap<>();
        final Map<Integer, Remote> remotes = new LinkedHashMap<>();

        void apply(ChannelMediaOptions options) {
            if (options == null) {
                return;
            }
            if (options.autoSubscribeAudio != null) {
                autoSubscribeAudio = options.autoSubscribeAudio;
            }
            if (options.autoSubscribeVideo != null) {
                autoSubscribeVideo = options.autoSubscribeVideo;
            }
            if (options.channelProfile != null) {
                channelProfile = options.channelProfile;
            }
            if (options.clientRoleType != null) {
                clientRoleType = options.clientRoleType;
            }
            if (options.audienceLatencyLevel != null) {
                audienceLatencyLevel = options.audienceLatencyLevel;
            }
            // Publish flags, role, profile and latency level are stored but change nothing in this
            // stub; in the SDK they decide what the connection sends and how it receives.
            if (options.publishCameraTrack != null) {
                publishCameraTrack = options.publishCameraTrack;
            }
            if (options.publishMicrophoneTrack != null) {
                publishMicrophoneTrack = options.publishMicrophoneTrack;
            }
            if (options.token != null) {
                token = options.token;
            }
        }

        int elapsed() {
            return (int) (SystemClock.elapsedRealtime() - joinedAt);
        }
    }

    private static String key(RtcConnection connection) {
        return connection.channelId + "#" + connection.localUid;
    }

    private Connection ex(RtcConnection connection, boolean create) {
        if (connection == null || connection.channelId == null) {
            return null;
        }
        String key = key(connection);
        Connection c = exConnections.get(key);
        if (c == null && create) {
            c = new Connection();
            c.channelId = connection.channelId;
            c.localUid = connection.localUid;
            exConnections.put(key, c);
        }
        return c;
    }

    /** Posts a callback for the connection's current session; it is dropped if the session ends first. */
    private void post(Connection c, Callback callback) {
        final int session = c.session;
        final IRtcEngineEventHandler handler = c.handler;
        if (handler == null) {
            return;
        }
        mainHandler.post(() -> {
            synchronized (RtcEngineImpl.this) {
                if (released || c.session != session) {
                    return;
                }
            }
            callback.deliver(handler);
        });
    }

    private void postUnchecked(IRtcEngineEventHandler handler, Callback callback) {
        if (handler == null) {
            return;
        }
        mainHandler.post(() -> {
            synchronized (RtcEngineImpl.this) {
                if (released) {
                    return;
                }
            }
            callback.deliver(handler);
        });
    }

    private int join(Connection c, String token, String channelId, int uid, ChannelMediaOptions options, IRtcEngineEventHandler handler) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        if (channelId == null || channelId.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (!validChannelName(channelId)) {
            return ERR_INVALID_CHANNEL_NAME;
        }
        if (c.joined) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        c.channelId = channelId;
        c.localUid = uid != 0 ? uid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        c.handler = handler;
        // The token is kept but never checked here; the SDK's server rejects a missing, invalid or
        // expired token for projects that require one.
        c.token = token;
        c.apply(options);
        c.joined = true;
        c.session++;
        c.joinedAt = SystemClock.elapsedRealtime();
        final int localUid = c.localUid;
        post(c, h -> h.onJoinChannelSuccess(channelId, localUid, c.elapsed()));
        for (int remoteUid : RemoteBroadcasters.in(channelId)) {
            if (remoteUid != localUid) {
                addRemote(c, remoteUid);
            }
        }
        return 0;
    }

    private static boolean validChannelName(String channelId) {
        if (channelId.length() >= 64) {
            return false;
        }
        for (int i = 0; i < channelId.length(); i++) {
            char ch = channelId.charAt(i);
            boolean letterOrDigit = (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9');
            if (!letterOrDigit && CHANNEL_NAME_PUNCTUATION.indexOf(ch) < 0) {
                return false;
            }
        }
        return true;
    }

    private int leave(Connection c) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        if (!c.joined) {
            return 0;
        }
        IRtcEngineEventHandler handler = c.handler;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = c.elapsed() / 1000;
        c.joined = false;
        c.session++;
        c.remotes.clear();
        c.canvases.clear();
        c.mutedAudio.clear();
        c.mutedVideo.clear();
        c.playbackVolumes.clear();
        c.muteAllAudio = false;
        c.muteAllVideo = false;
        postUnchecked(handler, h -> h.onLeaveChannel(stats));
        return 0;
    }

    private void addRemote(Connection c, int remoteUid) {
        if (c.remotes.containsKey(remoteUid)) {
            return;
        }
        c.remotes.put(remoteUid, new Remote());
        post(c, h -> h.onUserJoined(remoteUid, c.elapsed()));
        refresh(c, remoteUid);
    }

    /** Brings a remote user's video and audio in line with what the connection subscribes to. */
    private void refresh(Connection c, int remoteUid) {
        Remote r = c.remotes.get(remoteUid);
        if (r == null || !c.joined) {
            return;
        }
        // Remote video starts here whether or not enableVideo was called; in the SDK video is off
        // until enableVideo, so no remote video is decoded before it.
        boolean wantVideo = c.autoSubscribeVideo && !c.muteAllVideo && !c.mutedVideo.contains(remoteUid);
        if (wantVideo && r.videoState == VIDEO_STATE_STOPPED) {
            int reason = r.videoEverStarted ? REASON_LOCAL_UNMUTED : REASON_INTERNAL;
            r.videoEverStarted = true;
            r.videoState = VIDEO_STATE_DECODING;
            post(c, h -> h.onRemoteVideoStateChanged(remoteUid, VIDEO_STATE_STARTING, reason, c.elapsed()));
            post(c, h -> h.onRemoteVideoStateChanged(remoteUid, VIDEO_STATE_DECODING, reason, c.elapsed()));
        } else if (!wantVideo && r.videoState != VIDEO_STATE_STOPPED) {
            r.videoState = VIDEO_STATE_STOPPED;
            r.firstFrame = false;
            post(c, h -> h.onRemoteVideoStateChanged(remoteUid, VIDEO_STATE_STOPPED, REASON_LOCAL_MUTED, c.elapsed()));
        }
        if (r.videoState == VIDEO_STATE_DECODING && !r.firstFrame && c.canvases.get(remoteUid) != null) {
            r.firstFrame = true;
            post(c, h -> h.onFirstRemoteVideoFrame(remoteUid, FRAME_WIDTH, FRAME_HEIGHT, c.elapsed()));
        }
        boolean wantAudio = c.autoSubscribeAudio && !c.muteAllAudio && !c.mutedAudio.contains(remoteUid);
        if (wantAudio && !r.audio) {
            r.audio = true;
            post(c, h -> h.onFirstRemoteAudioFrame(remoteUid, c.elapsed()));
        } else if (!wantAudio) {
            r.audio = false;
        }
    }

    private void refreshAll(Connection c) {
        for (Integer remoteUid : new ArrayList<>(c.remotes.keySet())) {
            refresh(c, remoteUid);
        }
    }

    private List<Connection> connections() {
        List<Connection> all = new ArrayList<>();
        all.add(defaultConnection);
        all.addAll(exConnections.values());
        return all;
    }

    synchronized void remoteJoined(String channelId, int remoteUid) {
        if (released) {
            return;
        }
        for (Connection c : connections()) {
            if (c.joined && channelId.equals(c.channelId) && c.localUid != remoteUid) {
                addRemote(c, remoteUid);
            }
        }
    }

    synchronized void remoteLeft(String channelId, int remoteUid) {
        if (released) {
            return;
        }
        for (Connection c : connections()) {
            if (c.joined && channelId.equals(c.channelId) && c.remotes.remove(remoteUid) != null) {
                post(c, h -> h.onRemoteVideoStateChanged(remoteUid, VIDEO_STATE_STOPPED, REASON_REMOTE_OFFLINE, c.elapsed()));
                post(c, h -> h.onUserOffline(remoteUid, 0));
            }
        }
    }

    /** Local uids of the connections joined to the channel. */
    synchronized List<Integer> audience(String channelId) {
        List<Integer> uids = new ArrayList<>();
        for (Connection c : connections()) {
            if (c.joined && channelId.equals(c.channelId)) {
                uids.add(c.localUid);
            }
        }
        return uids;
    }

    /** Whether a connection joined to the channel receives the remote user's video (decoding) or audio now. */
    synchronized boolean receives(String channelId, int remoteUid, boolean video) {
        for (Connection c : connections()) {
            Remote r = c.joined && channelId.equals(c.channelId) ? c.remotes.get(remoteUid) : null;
            if (r != null && (video ? r.videoState == VIDEO_STATE_DECODING : r.audio)) {
                return true;
            }
        }
        return false;
    }

    synchronized void release() {
        released = true;
        defaultConnection.joined = false;
        defaultConnection.remotes.clear();
        exConnections.clear();
    }

    /**
     * enableVideo, enableAudio and the local mute calls only set flags in this stub; the SDK
     * starts or stops its capture and publishing, and remote users see the change, which never
     * happens here.
     */
    @Override
    public synchronized int enableVideo() {
        videoEnabled = true;
        return released ? ERR_NOT_INITIALIZED : 0;
    }

    @Override
    public synchronized int enableAudio() {
        audioEnabled = true;
        return released ? ERR_NOT_INITIALIZED : 0;
    }

    @Override
    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return released ? ERR_NOT_INITIALIZED : 0;
    }

    @Override
    public synchronized int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return released ? ERR_NOT_INITIALIZED : 0;
    }

    @Override
    public synchronized int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        return join(defaultConnection, token, channelId, uid, options, eventHandler);
    }

    @Override
    public synchronized int leaveChannel() {
        return leave(defaultConnection);
    }

    @Override
    public synchronized int renewToken(String token) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        if (!defaultConnection.joined) {
            return ERR_NOT_IN_CHANNEL;
        }
        defaultConnection.token = token;
        return 0;
    }

    @Override
    public synchronized int updateChannelMediaOptions(ChannelMediaOptions options) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        defaultConnection.apply(options);
        refreshAll(defaultConnection);
        return 0;
    }

    @Override
    public synchronized int setupRemoteVideo(VideoCanvas remote) {
        return setup(defaultConnection, remote);
    }

    private int setup(Connection c, VideoCanvas remote) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        if (remote == null || c == null) {
            return ERR_INVALID_ARGUMENT;
        }
        if (remote.view == null) {
            c.canvases.remove(remote.uid);
        } else {
            c.canvases.put(remote.uid, remote.view);
        }
        refresh(c, remote.uid);
        return 0;
    }

    private int mute(Connection c, Set<Integer> muted, int uid, boolean mute) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        if (c == null) {
            return ERR_NOT_IN_CHANNEL;
        }
        if (mute) {
            muted.add(uid);
        } else {
            muted.remove(uid);
        }
        refresh(c, uid);
        return 0;
    }

    @Override
    public synchronized int muteRemoteAudioStream(int uid, boolean muted) {
        return mute(defaultConnection, defaultConnection.mutedAudio, uid, muted);
    }

    @Override
    public synchronized int muteRemoteVideoStream(int uid, boolean muted) {
        return mute(defaultConnection, defaultConnection.mutedVideo, uid, muted);
    }

    @Override
    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        defaultConnection.muteAllAudio = muted;
        refreshAll(defaultConnection);
        return 0;
    }

    @Override
    public synchronized int muteAllRemoteVideoStreams(boolean muted) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        defaultConnection.muteAllVideo = muted;
        refreshAll(defaultConnection);
        return 0;
    }

    @Override
    public synchronized int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, IRtcEngineEventHandler handler) {
        if (connection == null) {
            return ERR_INVALID_ARGUMENT;
        }
        Connection c = ex(connection, true);
        if (c == null) {
            return ERR_INVALID_ARGUMENT;
        }
        return join(c, token, connection.channelId, connection.localUid, options, handler);
    }

    @Override
    public synchronized int leaveChannelEx(RtcConnection connection) {
        Connection c = ex(connection, false);
        if (c == null) {
            return released ? ERR_NOT_INITIALIZED : 0;
        }
        int code = leave(c);
        exConnections.remove(key(connection));
        return code;
    }

    @Override
    public synchronized int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        Connection c = ex(connection, false);
        if (c == null || !c.joined) {
            return ERR_NOT_IN_CHANNEL;
        }
        c.apply(options);
        refreshAll(c);
        return 0;
    }

    @Override
    public synchronized int setupRemoteVideoEx(VideoCanvas remote, RtcConnection connection) {
        return setup(ex(connection, true), remote);
    }

    @Override
    public synchronized int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        Connection c = ex(connection, false);
        return mute(c, c == null ? null : c.mutedAudio, uid, muted);
    }

    @Override
    public synchronized int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection) {
        Connection c = ex(connection, false);
        return mute(c, c == null ? null : c.mutedVideo, uid, muted);
    }

    @Override
    public synchronized int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        Connection c = ex(connection, false);
        if (c == null) {
            return ERR_NOT_IN_CHANNEL;
        }
        c.muteAllAudio = muted;
        refreshAll(c);
        return 0;
    }

    @Override
    public synchronized int muteAllRemoteVideoStreamsEx(boolean muted, RtcConnection connection) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        Connection c = ex(connection, false);
        if (c == null) {
            return ERR_NOT_IN_CHANNEL;
        }
        c.muteAllVideo = muted;
        refreshAll(c);
        return 0;
    }

    @Override
    public synchronized int adjustUserPlaybackSignalVolumeEx(int uid, int volume, RtcConnection connection) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        Connection c = ex(connection, false);
        if (c == null || !c.joined) {
            return ERR_NOT_IN_CHANNEL;
        }
        // The volume is only recorded; no audio plays in this stub, while the SDK scales that
        // user's playback by it.
        c.playbackVolumes.put(uid, volume);
        return 0;
    }
}
