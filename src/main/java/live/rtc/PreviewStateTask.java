/*
 * Applies one state change chosen by kind, mostly by setting an RtcController flag and then
 * recomputing its remote gate. Kinds 0 to 2 set feed-preview pause, host background and H5 mute.
 * Kind 3 leaves the room and may destroy the engine. Any other kind treats the target as a
 * ChatConnection and sets its auto-join. The target is cast according to kind, so the object
 * passed in must match the kind.
 */
package live.rtc;

import android.util.Log;

import app.bootstrap.AppState;
import app.chat.AccountState;
import app.chat.ChatConnection;
import app.chat.Credentials;
import app.chat.RoomState2;
import io.agora.rtc2.RtcEngine;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public class PreviewStateTask extends Lambda implements Function0 {
    public final Object target;
    public final boolean flag;
    // 0: feed preview pause, 1: host background, 2: H5 mute, 3: teardown, otherwise chat auto-join
    public final int kind;

    public PreviewStateTask(Object obj, boolean z, int i) {
        super(0);
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RtcController previewController = (RtcController) this.target;
                // Comparing the current and requested values as 0 or 1 skips the log and the gate
                // recompute when the pause state would not change.
                int paused = previewController.feedPaused ? 1 : 0;
                int requested = this.flag ? 1 : 0;
                if (paused != requested) {
                    previewController.feedPaused = requested != 0;
                    previewController.logRtc("RTC_FEED_PREVIEW_PAUSED paused=" + requested);
                    RtcController.applyRemoteGate(previewController, "feed_preview");
                }
                return Unit.INSTANCE;
            case 1:
                RtcController rtcController = (RtcController) this.target;
                // The background flag, and the H5 flag below, are always written and the gate
                // recomputed, even when the value is unchanged; the reason string follows the new
                // value.
                rtcController.inBackground = this.flag;
                RtcController rtcController2 = (RtcController) this.target;
                RtcController.applyRemoteGate(rtcController2, rtcController2.inBackground ? "host_background" : "host_foreground");
                return Unit.INSTANCE;
            case 2:
                RtcController rtcController3 = (RtcController) this.target;
                rtcController3.h5Gated = this.flag;
                RtcController rtcController4 = (RtcController) this.target;
                RtcController.applyRemoteGate(rtcController4, "h5_mute");
                return Unit.INSTANCE;
            case 3:
                ((RtcController) this.target).leaveRoom();
                // The engine is destroyed only when the flag asks for it or the controller is
                // disabled; otherwise only the room is left.
                if (this.flag || !((RtcController) this.target).enabled) {
                    RtcController rtcController5 = (RtcController) this.target;
                    RtcEngine current = rtcController5.engine;
                    if (current != null) {
                        // The field is cleared before teardown, so the controller drops the engine
                        // even if leaveChannel or destroy throws; a leaveChannel failure is
                        // ignored.
                        rtcController5.engine = null;
                        RtcEngine eng = current;
                        try {
                            eng.leaveChannel();
                        } catch (Throwable th) {
                        }
                        try {
                            // destroy is the static RtcEngine call, so it tears down the shared
                            // engine rather than acting through eng.
                            RtcEngine.destroy();
                        } catch (Throwable th2) {
                            // The throwable is logged only once AppState is initialized; before
                            // that, only the message is logged.
                            if (AppState.initialized) {
                                Log.e("LiveSDK.RTC", "RtcEngine.destroy failed", th2);
                            } else {
                                Log.e("LiveSDK.RTC", "RtcEngine.destroy failed");
                            }
                        }
                        if (AppState.initialized) {
                            Log.i("LiveSDK.RTC", "RtcEngine destroyed");
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ChatConnection chatConnection = (ChatConnection) this.target;
                // No-op when unchanged; enabling while connected joins the desired room.
                chatConnection.applyAutoJoin(this.flag);
                return Unit.INSTANCE;
        }
    }
}
