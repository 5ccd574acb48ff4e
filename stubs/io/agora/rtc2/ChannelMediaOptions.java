// Stand-in for Agora RTC's io.agora.rtc2.ChannelMediaOptions (native SDK; no registry serves it). A null field leaves the current setting.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer channelProfile;
    public Integer clientRoleType;
    public Integer audienceLatencyLevel;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishCameraTrack;
    public Boolean publishMicrophoneTrack;
    public String token;
}
