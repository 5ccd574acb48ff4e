package timeout;

import live.rtc.RtcController;
import live.timeout.TimeoutTask;

/**
 * The stream start timeout under the name JoinSuccessAction uses; see TimeoutTask.
 */
public final class DelayedTask extends TimeoutTask {

    public DelayedTask(int generation, RtcController controller) {
        super(generation, controller);
    }
}
