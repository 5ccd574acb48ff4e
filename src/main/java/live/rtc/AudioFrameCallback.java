package live.rtc;

import kotlin.jvm.functions.Function2;

/**
 * A (roomId, uid) listener for an Ex room's first audio or video frame; RtcRoomManager's
 * audienceListener and frameListener.
 */
public interface AudioFrameCallback extends Function2 {
}
