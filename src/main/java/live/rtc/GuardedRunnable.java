/*
 * Wraps an action posted for an RtcController engine callback and, when it runs, decides whether
 * the callback still belongs to the controller's current session. If not, it logs a drop line and
 * skips the action. The generation is read when run() executes, not when the task is built, so a
 * callback queued before the controller's generation moved on is rejected. Strict mode and loose
 * mode differ only in how many conditions must hold.
 */
package live.rtc;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GuardedRunnable implements Runnable {
    public final Lambda action;
    public final RtcCallbackSession callbackToken;
    public final String event;
    public final RtcController room;
    public final boolean strictCheck;
    public final int uid;

    public GuardedRunnable(RtcController room, boolean strictCheck, RtcCallbackSession callbackToken, int uid, String event, Function0 action) {
        this.room = room;
        this.strictCheck = strictCheck;
        this.callbackToken = callbackToken;
        this.uid = uid;
        this.event = event;
        this.action = (Lambda) action;
    }

    @Override
    public final void run() {
        RtcController controller = this.room;
        boolean strict = this.strictCheck;
        RtcCallbackSession session = this.callbackToken;
        int callbackUid = this.uid;
        String eventName = this.event;
        Lambda lambda = this.action;
        int currentGen = controller.generation.get();
        boolean accepted = true;
        // Strict mode also requires that the session's active default generation equals its own
        // generation and that joinGen equals the current generation. It further requires that no
        // join was accepted or is pending, that there is no connection and that the controller is
        // not silenced. Failing any one of these drops the callback.
        if (strict) {
            String roomId = controller.roomId;
            String channelName = controller.channelName;
            int hostUid = controller.hostUid;
            int joinGen = controller.joinGen;
            if (!session.matchesSession(roomId, currentGen, hostUid, channelName, callbackUid) || session.activeDefaultGeneration != session.generation || joinGen != currentGen || controller.joinAccepted || (controller.pendingJoin != null) || (controller.connection != null) || controller.defaultSilenced) {
                accepted = false;
            }
        } else {
            String roomId = controller.roomId;
            String channelName = controller.channelName;
            int hostUid = controller.hostUid;
            if (!session.matchesSession(roomId, currentGen, hostUid, channelName, callbackUid)) {
                accepted = false;
            }
        }
        if (!accepted) {
            String callbackRoom = session.roomId;
            if (callbackRoom == null) {
                callbackRoom = "";
            }
            String currentRoom = controller.roomId;
            // uidMatch is logged as 1 when the callback uid equals the host uid and 0 otherwise; a
            // null callback room prints as empty.
            controller.logRtc("RTC_CALLBACK_DROP event=" + eventName + " callbackRoom=" + callbackRoom + " currentRoom=" + (currentRoom != null ? currentRoom : "") + " uidMatch=" + (callbackUid == controller.hostUid ? 1 : 0) + " callbackGen=" + session.generation + " currentGen=" + currentGen);
            return;
        }
        ((Function0) lambda).invoke();
    }
}
