/*
 * Finishes a successful join after RtcEventHandler2.onJoinChannelSuccess has set joinGen to the
 * captured session's generation under the controller lock and queued this action through
 * postToMain. It marks the session active, records the joined uid, applies the remote gate and
 * logs the room, channel and engine-reported elapsed time. It then resets the stream-start
 * timeout.
 */
package live.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import timeout.DelayedTask;

public final class JoinSuccessAction extends Lambda implements Function0 {
    public final String $channel;
    public final int $elapsed;
    public final RtcCallbackSession $state;
    public final int $uid;
    public final RtcController this$0;

    public JoinSuccessAction(RtcController rtcController, RtcCallbackSession rtcCallbackSession, int i, String str, int i2) {
        super(0);
        this.this$0 = rtcController;
        this.$state = rtcCallbackSession;
        this.$uid = i;
        this.$channel = str;
        this.$elapsed = i2;
    }

    @Override
    public final Object invoke() {
        RtcController rtcController = this.this$0;
        // If joinGen has changed since the callback was accepted, the whole action does nothing,
        // so a stale join cannot reactivate the session.
        if (rtcController.joinGen == this.$state.generation) {
            rtcController.sessionActive = true;
            rtcController.feedUid = this.$uid;
            RtcController.applyRemoteGate(rtcController, "join_success");
            RtcController controller = this.this$0;
            StringBuilder sb = new StringBuilder("RTC_JOIN_OK room=");
            String str = this.this$0.roomId;
            if (str == null) {
                str = "";
            }
            sb.append(str);
            sb.append(" ch=");
            String str2 = this.$channel;
            if (str2 == null) {
                str2 = "";
            }
            sb.append(str2);
            sb.append(" agoraElapsed=");
            sb.append(this.$elapsed);
            sb.append("ms");
            controller.logRtc(sb.toString());
            // The existing timeout is cancelled on both paths, and a new one is armed only while
            // the stream is not yet active, so this action leaves at most one pending timeout of
            // its own.
            if (this.this$0.streamActive) {
                this.this$0.cancelPendingTimeout();
            } else {
                this.this$0.cancelPendingTimeout();
                RtcController controller2 = this.this$0;
                // Give the stream 15 s to start before the timeout task fires
                controller2.pendingTimeout = new DelayedTask(controller2.generation.get(), controller2);
                controller2.mainHandler.postDelayed(controller2.pendingTimeout, 15000L);
            }
        }
        return Unit.INSTANCE;
    }
}
