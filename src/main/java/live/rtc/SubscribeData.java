package live.rtc;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Media gate of a room for one join path (ticket or app access): blocked masks the room's video.
 * Runs the same request as VideoMaskTask's mask kind.
 */
public final class SubscribeData extends Lambda implements Function0 {
    public final RtcController controller;
    public final JoinPath path;
    public final boolean blocked;
    public final String roomId;

    public SubscribeData(RtcController controller, JoinPath path, boolean blocked, String roomId) {
        super(0);
        this.controller = controller;
        this.path = path;
        this.blocked = blocked;
        this.roomId = roomId;
    }

    @Override
    public final Object invoke() {
        return new VideoMaskTask(controller, path, blocked, roomId).invoke();
    }
}
