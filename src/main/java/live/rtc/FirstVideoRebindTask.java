/*
 * Reports a slot's first frame after its canvas has been rebound, as a fallback when neither the
 * physical nor the decoding event has reported it. Every guard must still hold when the task runs
 * on the manager's handler. These cover the slot, its generation and its texture view, the policy
 * for REBIND_GUARD, the joined state and the uid. The task then binds the video, notifies, and
 * tells frameListener.
 */
package live.rtc;

import android.view.TextureView;

import io.agora.rtc2.RtcEngineEx;

import java.util.LinkedHashMap;

import A0.RawLog;
import app.bootstrap.FrameRevealPolicy;

public final class FirstVideoRebindTask implements Runnable {

    public final RtcRoomManager manager;

    public final RtcSlot slot;

    public final int generation;

    public final TextureView textureView;

    public final int uid;

    public FirstVideoRebindTask(RtcRoomManager manager, RtcSlot slot, int generation, TextureView textureView, int uid) {
        this.manager = manager;
        this.slot = slot;
        this.generation = generation;
        this.textureView = textureView;
        this.uid = uid;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RtcRoomManager rtcRoomManager = this.manager;
        LinkedHashMap rooms = rtcRoomManager.rooms;
        RtcSlot rtcSlot = this.slot;
        String roomId = rtcSlot.roomId;
        // The canvas view must be the same TextureView captured when the task was posted. If the
        // view was swapped in the meantime, that newer binding owns the report.
        if (rooms.get(roomId) != rtcSlot || rtcSlot.generation != this.generation || rtcSlot.firstFrameReported || rtcRoomManager.findCanvasView(rtcSlot) != this.textureView || !FrameRevealPolicy.allows(FirstFrameSource.REBIND_GUARD, rtcSlot.pendingFirstFrame) || rtcSlot.joinState != SlotState.JOINED) {
            return;
        }
        int remoteUid = this.uid;
        // A uid of 0, or one that differs from the uid the slot last saw join, means no matching
        // remote user is known yet, so nothing is reported.
        if (remoteUid == 0 || rtcSlot.joinedUid != remoteUid) {
            return;
        }
        // The flag is set before binding and notifying, so the physical and decoding paths skip
        // their own report for this slot.
        rtcSlot.firstFrameReported = true;
        rtcRoomManager.bindVideo(rtcSlot, remoteUid);
        rtcRoomManager.notifyFirstFrame(rtcSlot);
        RtcEngineEx rtcEngineEx = rtcRoomManager.engine;
        if (rtcEngineEx != null) {
            rtcRoomManager.muteAudioIfNotReady(rtcEngineEx, rtcSlot, "canvas_rebind");
            RawLog rawLog = rtcRoomManager.eventLog;
            StringBuilder sb = new StringBuilder();
            sb.append("RTC_DUAL_FIRST_FRAME room=");
            sb.append(roomId);
            sb.append(" uid=");
            sb.append(remoteUid);
            sb.append(" via=canvas_rebind");
            rawLog.invoke(sb.toString());
            AudioFrameCallback audioFrameCallback = rtcRoomManager.frameListener;
            if (audioFrameCallback != null) {
                audioFrameCallback.invoke(roomId, remoteUid);
            }
        }
    }
}
