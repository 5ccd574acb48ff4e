package live.rtc;

/**
 * A video mask request under the name MediaGateAction uses; see VideoMaskTask (kind 1).
 */
public final class SubscribeData extends VideoMaskTask {

    public SubscribeData(RtcController controller, JoinPath joinPath, boolean masked, String roomId) {
        super(controller, joinPath, masked, roomId);
    }
}
