/*
 * Handles a remote video state change on the manager's handler thread for one RtcSlot. States 1
 * and 2 both refresh the bound uid, the audio mute check and the video binding. Only state 2 may
 * also report the first frame, and only when FrameRevealPolicy allows the DECODING source.
 */
package live.rtc;

import io.agora.rtc2.RtcEngineEx;

import A0.RawLog;
import app.bootstrap.FrameRevealPolicy;
import kotlin.jvm.internal.Intrinsics;

public final class DecodingFirstFrameTask implements Runnable {

    public final RtcRoomManager manager;

    public final RtcSlot slot;

    public final int generation;

    public final int uid;

    public final int state;

    public DecodingFirstFrameTask(RtcRoomManager manager, RtcSlot slot, int generation, int uid, int state) {
        this.manager = manager;
        this.slot = slot;
        this.generation = generation;
        this.uid = uid;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RtcRoomManager rtcRoomManager = this.manager;
        Intrinsics.checkNotNullParameter(rtcRoomManager, "this$0");
        RtcSlot rtcSlot = this.slot;
        int expectedGeneration = this.generation;
        // The task is dropped if the rooms map now holds a different slot for this room, the slot
        // was re-generated after the event was posted, or the slot has no canvas view.
        if (rtcRoomManager.rooms.get(rtcSlot.roomId) != rtcSlot || rtcSlot.generation != expectedGeneration || rtcRoomManager.findCanvasView(rtcSlot) == null) {
            return;
        }
        int remoteUid = this.uid;
        rtcSlot.joinedUid = remoteUid;
        int videoState = this.state;
        // State 2 means the remote video is decoding.
        if (videoState == 2 && !rtcSlot.firstFrameReported && FrameRevealPolicy.allows(FirstFrameSource.DECODING, rtcSlot.pendingFirstFrame)) {
            // Marking the frame reported first stops later decoding events, and a
            // FirstVideoRebindTask, from reporting it again. Unlike the physical first-frame path,
            // pendingFirstFrame is left unchanged here.
            rtcSlot.firstFrameReported = true;
            rtcRoomManager.notifyFirstFrame(rtcSlot);
            RawLog rawLog = rtcRoomManager.eventLog;
            StringBuilder sb = new StringBuilder();
            sb.append("RTC_DUAL_FIRST_FRAME room=");
            sb.append(rtcSlot.roomId);
            sb.append(" uid=");
            sb.append(remoteUid);
            sb.append(" via=decoding");
            rawLog.invoke(sb.toString());
            AudioFrameCallback audioFrameCallback = rtcRoomManager.frameListener;
            if (audioFrameCallback != null) {
                audioFrameCallback.invoke(rtcSlot.roomId, remoteUid);
            }
        }
        RtcEngineEx rtcEngineEx = rtcRoomManager.engine;
        if (rtcEngineEx != null) {
            // This runs for both states, so the mute reason logged is "video_state_1" or
            // "video_state_2".
            rtcRoomManager.muteAudioIfNotReady(rtcEngineEx, rtcSlot, "video_state_" + videoState);
            rtcRoomManager.bindVideo(rtcSlot, remoteUid);
        }
    }
}
