package sdk.runtime;

import app.player.log.LiveSdkLog;
import kotlin.jvm.functions.Function2;
import live.feed.LiveFeedRoom;

/**
 * Two jobs chosen by kind. Kind 1 (owner: the RtcController) records the Ex room manager's debug
 * events, one tag and one detail each, to the SDK debug log. Kind 0 (owner: a Function2 taking the
 * room and its index) is the feed's settle callback.
 */
public final class SettleHandler {

    public final int kind;

    public final Object owner;

    public SettleHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 1 only; other kinds ignore it. Written only while SDK logging is enabled.
     */
    public final void record(String tag, String detail) {
        if (this.kind != 1) {
            return;
        }
        LiveSdkLog.logDebug("RtcRoomManager", tag + " " + detail);
    }

    public final void log(String tag, String detail) {
        record(tag, detail);
    }

    public final void logEvent(String tag, String detail) {
        record(tag, detail);
    }

    /**
     * Kind 0 only: hands the settled room and its pager index to the owner function.
     */
    @SuppressWarnings("unchecked")
    public final void onSettled(LiveFeedRoom room, int index) {
        if (this.kind != 0) {
            return;
        }
        ((Function2<Object, Object, Object>) this.owner).invoke(room, index);
    }
}
