package callback;

import app.liveroom.LiveRoomCoordinator;
import live.feed.LiveFeedController;
import live.feed.LiveFeedRoom;

/**
 * Tap on the centre card of the feed: enters that room through the coordinator driving the
 * controller. The pager calls it only outside room mode.
 */
public final class CenterTapHandler {
    public final LiveFeedController controller;

    public CenterTapHandler(LiveFeedController controller) {
        this.controller = controller;
    }

    public final void invoke(LiveFeedRoom room) {
        LiveRoomCoordinator coordinator = controller.coordinator();
        if (coordinator != null) {
            coordinator.enterRoom(room, false, false);
        }
    }
}
