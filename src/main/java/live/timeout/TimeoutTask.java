package live.timeout;

import android.util.Log;

import app.bootstrap.AppState;
import live.rtc.RtcController;

/**
 * Posted 15 s after a join succeeds while no remote stream is active. When it runs for the
 * current generation and is still the controller's pending timeout, a stream that never started is
 * reported as lost.
 */
public class TimeoutTask implements Runnable {

    public final int generation;

    public final RtcController controller;

    public TimeoutTask(int generation, RtcController controller) {
        this.generation = generation;
        this.controller = controller;
    }

    @Override
    public final void run() {
        RtcController controller = this.controller;
        if (controller.pendingTimeout != this) {
            return;
        }
        controller.pendingTimeout = null;
        if (controller.generation.get() != this.generation || controller.streamActive) {
            return;
        }
        String msg = "no remote video within 15s room=" + (controller.roomId != null ? controller.roomId : "");
        if (AppState.initialized) {
            Log.w("LiveSDK.RTC", msg);
        }
        controller.handleStreamLost("startTimeout");
    }
}
