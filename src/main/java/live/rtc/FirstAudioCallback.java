/*
 * Handles first-media events for a room on behalf of an RtcController, then passes the room id and
 * uid on to an optional callback. A kind of 0 handles first remote audio: it logs the event and
 * then either reports a first frame or schedules a retry. Any other kind handles first remote
 * video and reports the first frame directly. Events for a room other than the controller's
 * connected one are only passed on.
 */
package live.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FirstAudioCallback extends Lambda implements AudioFrameCallback {
    // 0: first remote audio, otherwise first remote video frame
    public final int kind;
    public final RtcController controller;
    public final Function2 callback;

    public FirstAudioCallback(RtcController session, Function2 callback, int i) {
        super(2);
        this.kind = i;
        this.controller = session;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String roomId = (String) obj;
                int uid = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(roomId, "roomId");
                this.controller.logRtc("RTC_FIRST_AUDIO room=" + roomId + " uid=" + uid);
                if (Intrinsics.areEqual(this.controller.roomId, roomId) && this.controller.connection != null) {
                    SlotSnapshot snapshot = this.controller.roomManager.snapshotRoom(roomId);
                    // Audio reports a first frame only if the room's snapshot has already seen
                    // one; otherwise a known uid gets a retry, and uid 0 gets neither.
                    if (snapshot != null && snapshot.firstFrame && uid != 0) {
                        RtcController.onFirstFrame(uid, this.controller);
                    } else if (uid != 0) {
                        RtcController.scheduleRetry(this.controller, roomId, uid);
                    }
                }
                // The callback runs for every event, including those for other rooms and those
                // with uid 0.
                Function2 function2 = this.callback;
                if (function2 != null) {
                    function2.invoke(roomId, Integer.valueOf(uid));
                }
                return Unit.INSTANCE;
            default:
                String roomId2 = (String) obj;
                int uid2 = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(roomId2, "roomId");
                if (Intrinsics.areEqual(this.controller.roomId, roomId2) && this.controller.connection != null) {
                    // The video branch has no snapshot or uid check, because the event itself is
                    // the first frame, even with uid 0.
                    RtcController.onFirstFrame(uid2, this.controller);
                }
                Function2 function22 = this.callback;
                if (function22 != null) {
                    function22.invoke(roomId2, Integer.valueOf(uid2));
                }
                return Unit.INSTANCE;
        }
    }
}
