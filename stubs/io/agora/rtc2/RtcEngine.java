// Stand-in for Agora RTC's io.agora.rtc2.RtcEngine (native SDK; no registry serves it): one engine per process, as in the SDK.
package io.agora.rtc2;

import io.agora.rtc2.video.VideoCanvas;

public abstract class RtcEngine {
    private static RtcEngineImpl instance;

    /**
     * Creates the engine, or re-initializes the one already created with this config (its event
     * handler takes over, as in the SDK). A missing context or app id fails with an
     * IllegalArgumentException.
     */
    public static synchronized RtcEngine create(RtcEngineConfig config) {
        if (config == null || config.mContext == null) {
            throw new IllegalArgumentException("RtcEngineConfig.mContext is null");
        }
        if (config.mAppId == null || config.mAppId.trim().isEmpty()) {
            throw new IllegalArgumentException("invalid app id");
        }
        if (instance != null) {
            instance.reinit(config);
            return instance;
        }
        instance = new RtcEngineImpl(config);
        return instance;
    }

    /** Releases the engine; callbacks not yet delivered are dropped. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    static synchronized RtcEngineImpl current() {
        return instance;
    }

    public abstract int enableVideo();

    public abstract int enableAudio();

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options);

    public abstract int leaveChannel();

    public abstract int renewToken(String token);

    public abstract int updateChannelMediaOptions(ChannelMediaOptions options);

    public abstract int setupRemoteVideo(VideoCanvas remote);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int muteRemoteVideoStream(int uid, boolean muted);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int muteAllRemoteVideoStreams(boolean muted);
}
