/*
 * Applies a slot's leave or offline event on the manager's handler thread, after checking that the
 * slot is still the one registered for its room. Action 0 comes from onLeaveChannel and moves the
 * slot to LEAVING. Any other action comes from onUserOffline and clears the remote user so a first
 * frame can be reported again.
 */
package live.rtc;

import A0.RawLog;
import kotlin.jvm.internal.Intrinsics;

public final class LeaveTask implements Runnable {

    // 0: the slot left its channel; otherwise the remote user went offline.
    public final int action;

    public final RtcRoomManager manager;

    public final RtcSlot slot;

    public LeaveTask(RtcRoomManager manager, RtcSlot slot, int action) {
        this.action = action;
        this.manager = manager;
        this.slot = slot;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SlotState slotState = SlotState.LEAVING;
        switch (this.action) {
            case 0:
                RtcRoomManager rtcRoomManager = this.manager;
                Intrinsics.checkNotNullParameter(rtcRoomManager, "this$0");
                RtcSlot rtcSlot = this.slot;
                if (rtcRoomManager.rooms.get(rtcSlot.roomId) != rtcSlot) {
                    return;
                }
                // onJoinChannelSuccess sets JOINED directly on the callback thread. A slot that is
                // JOINED when this runs has therefore joined again since the leave event, so the
                // leave is logged and ignored.
                if (rtcSlot.joinState == SlotState.JOINED) {
                    RawLog rawLog = rtcRoomManager.eventLog;
                    StringBuilder sb = new StringBuilder();
                    sb.append("RTC_EX_LEAVE_SPURIOUS_IGNORE room=");
                    sb.append(rtcSlot.roomId);
                    sb.append(" active=");
                    String activeRoomId = rtcRoomManager.activeRoomId;
                    if (activeRoomId == null) {
                        activeRoomId = "";
                    }
                    sb.append(activeRoomId);
                    rawLog.invoke(sb.toString());
                    return;
                }
                Intrinsics.checkNotNullParameter(slotState, "<set-?>");
                rtcSlot.joinState = slotState;
                return;
            default:
                RtcRoomManager rtcRoomManager2 = this.manager;
                Intrinsics.checkNotNullParameter(rtcRoomManager2, "this$0");
                RtcSlot rtcSlot2 = this.slot;
                Intrinsics.checkNotNullParameter(rtcSlot2, "$slot");
                if (rtcRoomManager2.rooms.get(rtcSlot2.roomId) != rtcSlot2) {
                    return;
                }
                // Resetting both fields lets a host who comes back get a fresh first-frame report.
                // The rebind and decoding paths both skip slots whose frame is already reported.
                rtcSlot2.firstFrameReported = false;
                rtcSlot2.joinedUid = 0;
                return;
        }
    }
}
