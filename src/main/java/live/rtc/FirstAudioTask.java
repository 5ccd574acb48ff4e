/*
 * Handles a remote user's first audio frame on the manager's handler thread. It records the uid on
 * the slot and re-applies the audio mute check with reason "first_audio". It then logs the elapsed
 * time and notifies audienceListener with the room and uid.
 */
package live.rtc;

import io.agora.rtc2.RtcEngineEx;

import A0.RawLog;
import kotlin.jvm.internal.Intrinsics;

public final class FirstAudioTask implements Runnable {

    public final RtcRoomManager manager;

    public final RtcSlot slot;

    public final int uid;

    public final int elapsed;

    public FirstAudioTask(RtcRoomManager manager, RtcSlot slot, int uid, int elapsed) {
        this.manager = manager;
        this.slot = slot;
        this.uid = uid;
        this.elapsed = elapsed;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RtcRoomManager rtcRoomManager = this.manager;
        Intrinsics.checkNotNullParameter(rtcRoomManager, "this$0");
        RtcSlot rtcSlot = this.slot;
        // Only slot identity is checked here, not generation. An audio event for a room that has
        // since been replaced is dropped, but one from an earlier generation of the same slot
        // still applies.
        if (rtcRoomManager.rooms.get(rtcSlot.roomId) != rtcSlot) {
            return;
        }
        rtcSlot.joinedUid = this.uid;
        RtcEngineEx rtcEngineEx = rtcRoomManager.engine;
        // Without an engine, the uid is still recorded but nothing is logged and no listener is
        // called.
        if (rtcEngineEx != null) {
            rtcRoomManager.muteAudioIfNotReady(rtcEngineEx, rtcSlot, "first_audio");
            RawLog rawLog = rtcRoomManager.eventLog;
            StringBuilder sb = new StringBuilder();
            sb.append("RTC_FIRST_AUDIO room=");
            sb.append(rtcSlot.roomId);
            sb.append(" uid=");
            sb.append(this.uid);
            sb.append(" elapsed=");
            sb.append(this.elapsed);
            rawLog.invoke(sb.toString());
            AudioFrameCallback audioFrameCallback = rtcRoomManager.audienceListener;
            if (audioFrameCallback != null) {
                audioFrameCallback.invoke(rtcSlot.roomId, this.uid);
            }
        }
    }
}
