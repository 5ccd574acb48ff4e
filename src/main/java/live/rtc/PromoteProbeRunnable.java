/*
 * Polls every 120 ms for a room's first video frame after it is promoted, for up to eight
 * attempts. A run does nothing when the controller's schedule generation, room or connection has
 * changed. Otherwise it counts an attempt and reports a first frame if the snapshot has one; if
 * not, it nudges video and rebinds the primary view. From the fourth attempt it also tries to
 * force the frame to show.
 */
package live.rtc;

import android.view.TextureView;

import io.agora.rtc2.RtcEngineEx;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PromoteProbeRunnable implements Runnable {
    public final int fallbackUid;
    public final int generation;
    public final RtcController controller;
    public final String roomId;
    public final Ref.IntRef attempts;

    public PromoteProbeRunnable(int generation, RtcController rtcController, String str, Ref.IntRef intCounter, int i) {
        this.generation = generation;
        this.controller = rtcController;
        this.roomId = str;
        this.attempts = intCounter;
        this.fallbackUid = i;
    }

    @Override
    public final void run() {
        int generation = this.generation;
        RtcController rtcController = this.controller;
        // The generation captured when the probe was scheduled must still equal scheduleGen, so
        // bumping scheduleGen ends all pending probes.
        if (generation == rtcController.scheduleGen && Intrinsics.areEqual(rtcController.roomId, this.roomId) && rtcController.connection != null) {
            Ref.IntRef intCounter = this.attempts;
            intCounter.element++;
            SlotSnapshot state = rtcController.roomManager.snapshotRoom(this.roomId);
            rtcController.logRtc("RTC_PERF phase=promote_probe room=" + this.roomId + " attempt=" + this.attempts.element + " frame=" + (state != null && state.firstFrame ? 1 : 0) + " uid=" + (state != null ? state.uid : 0) + " primaryFrame=" + rtcController.firstFrameSeen);
            if (state != null && state.firstFrame && state.uid != 0) {
                RtcController.onFirstFrame(state.uid, this.controller);
                return;
            }
            int resolvedUid;
            // The uid falls back from the snapshot to fallbackUid and then to the snapshot's
            // hostUid; for example, snapshot uid 0, fallback 0 and hostUid 7 give 7.
            if (state == null || (resolvedUid = state.uid) == 0) {
                resolvedUid = this.fallbackUid;
                if (resolvedUid == 0) {
                    resolvedUid = state != null ? state.hostUid : 0;
                }
            }
            RtcEngineEx engine = rtcController.getEngineEx();
            if (engine != null) {
                rtcController.roomManager.nudgeVideo(engine, this.roomId);
            }
            TextureView primary = rtcController.primaryTexture;
            if (primary != null) {
                rtcController.roomManager.rebindCanvas(this.roomId, primary, false);
            }
            // Attempts 4 to 8 may force a reveal; reposting stops after attempt 8, and the shared
            // counter carries the count across reposts of this same runnable.
            if (this.attempts.element >= 4 && resolvedUid != 0 && rtcController.roomManager.revealFirstFrame(resolvedUid, this.roomId, "promote_probe")) {
                RtcController.onFirstFrame(resolvedUid, this.controller);
            } else if (this.attempts.element < 8) {
                rtcController.mainHandler.postDelayed(this, 120L);
            }
        }
    }
}
