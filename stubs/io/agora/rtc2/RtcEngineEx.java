// Stand-in for Agora RTC's io.agora.rtc2.RtcEngineEx (native SDK; no registry serves it).
package io.agora.rtc2;

import io.agora.rtc2.video.VideoCanvas;

public abstract class RtcEngineEx extends RtcEngine {
    public abstract int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, IRtcEngineEventHandler eventHandler);

    public abstract int leaveChannelEx(RtcConnection connection);

    public abstract int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection);

    public abstract int setupRemoteVideoEx(VideoCanvas remote, RtcConnection connection);

    public abstract int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection);

    public abstract int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection);

    public abstract int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection);

    public abstract int muteAllRemoteVideoStreamsEx(boolean muted, RtcConnection connection);

    public abstract int adjustUserPlaybackSignalVolumeEx(int uid, int volume, RtcConnection connection);
}
