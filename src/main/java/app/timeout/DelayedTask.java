package app.timeout;

import live.rtc.RtcController;
import live.timeout.TimeoutTask;

/**
 * The stream start timeout under the name the Ex promotion (RoomActionTask kind 1) uses; see
 * TimeoutTask.
 */
public final class DelayedTask extends TimeoutTask {

    public DelayedTask(int generation, RtcController controller) {
        super(generation, controller);
    }
}
