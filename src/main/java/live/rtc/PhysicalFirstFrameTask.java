/*
 * Handles the engine's first decoded remote video frame for a slot on the manager's handler
 * thread. If the slot, its generation and its canvas are still current and FrameRevealPolicy
 * allows PHYSICAL_FIRST_FRAME, it binds the video and notifies. It then runs the audio mute check,
 * writes debug and event logs with the frame size, and tells frameListener.
 */
package live.rtc;

import io.agora.rtc2.RtcEngineEx;

import A0.RawLog;
import app.bootstrap.FrameRevealPolicy;
import kotlin.jvm.internal.Intrinsics;

public final class PhysicalFirstFrameTask implements Runnable {

    public final RtcRoomManager manager;

    public final RtcSlot slot;

    public final int generation;

    public final int uid;

    public final int width;

    public final int height;

    public PhysicalFirstFrameTask(RtcRoomManager manager, RtcSlot slot, int generation, int uid, int width, int height) {
        this.manager = manager;
        this.slot = slot;
        this.generation = generation;
        this.uid = uid;
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RtcRoomManager rtcRoomManager = this.manager;
        Intrinsics.checkNotNullParameter(rtcRoomManager, "this$0");
        RtcSlot rtcSlot = this.slot;
        int expectedGeneration = this.generation;
        // Unlike the rebind and decoding paths, firstFrameReported is not checked here. Whether a
        // repeat is allowed is left to FrameRevealPolicy, given pendingFirstFrame.
        if (rtcRoomManager.rooms.get(rtcSlot.roomId) != rtcSlot || rtcSlot.generation != expectedGeneration || rtcRoomManager.findCanvasView(rtcSlot) == null || !FrameRevealPolicy.allows(FirstFrameSource.PHYSICAL_FIRST_FRAME, rtcSlot.pendingFirstFrame)) {
            return;
        }
        int remoteUid = this.uid;
        rtcSlot.firstFrameReported = true;
        // This is the only first-frame path shown that clears pendingFirstFrame, which is the
        // value passed to FrameRevealPolicy for later sources.
        rtcSlot.pendingFirstFrame = false;
        rtcSlot.joinedUid = remoteUid;
        rtcRoomManager.bindVideo(rtcSlot, remoteUid);
        rtcRoomManager.notifyFirstFrame(rtcSlot);
        RtcEngineEx rtcEngineEx = rtcRoomManager.engine;
        if (rtcEngineEx != null) {
            rtcRoomManager.muteAudioIfNotReady(rtcEngineEx, rtcSlot, "first_video");
            // For uid 42 in room r1 at 720 by 1280, the debug line reads "room=r1 uid=42
            // 720x1280".
            rtcRoomManager.debugLog.log("ex.firstFrame", "room=" + rtcSlot.roomId + " uid=" + remoteUid + " " + this.width + "x" + this.height);
            RawLog rawLog = rtcRoomManager.eventLog;
            StringBuilder sb = new StringBuilder();
            sb.append("RTC_DUAL_FIRST_FRAME room=");
            sb.append(rtcSlot.roomId);
            sb.append(" uid=");
            sb.append(remoteUid);
            rawLog.invoke(sb.toString());
            AudioFrameCallback audioFrameCallback = rtcRoomManager.frameListener;
            if (audioFrameCallback != null) {
                audioFrameCallback.invoke(rtcSlot.roomId, remoteUid);
            }
        }
    }
}
