/*
 * Receives Agora engine callbacks for one RtcSlot's connection and forwards them to the
 * RtcRoomManager. Callbacks about remote users first pass RtcRoomManager.isRelevant, then post a
 * task to the manager's handler, so slot state changes in those paths happen there. Video
 * callbacks capture the slot's generation at the moment of the event, which lets the posted tasks
 * discard events from an earlier join.
 */
package live.rtc;

import A0.RawLog;
import app.util.dispatch.DispatchTask;
import app.gift.RoomTask;

import io.agora.rtc2.IRtcEngineEventHandler;

public final class RtcEventHandler extends IRtcEngineEventHandler {

    public final RtcSlot slot;

    public final RtcRoomManager manager;

    public RtcEventHandler(RtcSlot slot, RtcRoomManager manager) {
        this.slot = slot;
        this.manager = manager;
    }

    @Override // io.agora.rtc2.IRtcEngineEventHandler
    public final void onFirstRemoteAudioFrame(int uid, int elapsed) {
        RtcRoomManager rtcRoomManager = this.manager;
        RtcSlot rtcSlot = this.slot;
        if (RtcRoomManager.isRelevant(rtcRoomManager, rtcSlot, uid)) {
            // Audio passes no generation, and FirstAudioTask checks only that the slot is still
            // registered.
            rtcRoomManager.handler.post(new FirstAudioTask(rtcRoomManager, rtcSlot, uid, elapsed));
        }
    }

    @Override // io.agora.rtc2.IRtcEngineEventHandler
    public final void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        RtcRoomManager rtcRoomManager = this.manager;
        RtcSlot rtcSlot = this.slot;
        if (RtcRoomManager.isRelevant(rtcRoomManager, rtcSlot, uid)) {
            // The generation is read on the callback thread before posting. If the slot is
            // re-generated before the task runs, the frame is dropped.
            int generation = rtcSlot.generation;
            RawLog rawLog = rtcRoomManager.eventLog;
            StringBuilder sb = new StringBuilder();
            sb.append("RTC_FRAME_CALLBACK path=ex room=");
            sb.append(rtcSlot.roomId);
            sb.append(" active=");
            String activeRoomId = rtcRoomManager.activeRoomId;
            sb.append(activeRoomId != null ? activeRoomId : "");
            sb.append(" uidMatch=");
            // uidMatch is 1 when the frame's uid equals the slot's host uid, else 0. The frame is
            // forwarded either way.
            sb.append(uid == rtcSlot.hostUid ? 1 : 0);
            sb.append(" size=");
            sb.append(width);
            sb.append('x');
            sb.append(height);
            sb.append(" elapsed=");
            sb.append(elapsed);
            rawLog.invoke(sb.toString());
            rtcRoomManager.handler.post(new PhysicalFirstFrameTask(rtcRoomManager, rtcSlot, generation, uid, width, height));
        }
    }

    @Override // io.agora.rtc2.IRtcEngineEventHandler
    public final void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Join success is not filtered. joinState and localUid are written immediately on the
        // callback thread, before the RoomTask runs, and LeaveTask depends on seeing JOINED early.
        this.slot.joinState = SlotState.JOINED;
        this.slot.localUid = uid;
        this.manager.handler.post(new RoomTask(this.manager, this.slot, channel, uid));
    }

    @Override // io.agora.rtc2.IRtcEngineEventHandler
    public final void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        // Action 0 marks the slot LEAVING, unless it has already rejoined.
        this.manager.handler.post(new LeaveTask(this.manager, this.slot, 0));
    }

    @Override // io.agora.rtc2.IRtcEngineEventHandler
    public final void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        RtcRoomManager rtcRoomManager = this.manager;
        RtcSlot rtcSlot = this.slot;
        if (RtcRoomManager.isRelevant(rtcRoomManager, rtcSlot, uid)) {
            int generation = rtcSlot.generation;
            // Only states 1 and 2 are forwarded. Every other state, such as a stop, is ignored
            // here.
            if (state == 1 || state == 2) {
                rtcRoomManager.handler.post(new DecodingFirstFrameTask(rtcRoomManager, rtcSlot, generation, uid, state));
            }
        }
    }

    @Override // io.agora.rtc2.IRtcEngineEventHandler
    public final void onUserJoined(int uid, int elapsed) {
        RtcRoomManager rtcRoomManager = this.manager;
        RtcSlot rtcSlot = this.slot;
        if (RtcRoomManager.isRelevant(rtcRoomManager, rtcSlot, uid)) {
            rtcRoomManager.handler.post(new DispatchTask(rtcRoomManager, rtcSlot, uid, 4));
        }
    }

    @Override // io.agora.rtc2.IRtcEngineEventHandler
    public final void onUserOffline(int uid, int reason) {
        RtcRoomManager rtcRoomManager = this.manager;
        RtcSlot rtcSlot = this.slot;
        if (RtcRoomManager.isRelevant(rtcRoomManager, rtcSlot, uid)) {
            // Action 1 clears the slot's remote uid and first-frame flag.
            rtcRoomManager.handler.post(new LeaveTask(rtcRoomManager, rtcSlot, 1));
        }
    }
}
