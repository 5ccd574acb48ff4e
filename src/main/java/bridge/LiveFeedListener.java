package bridge;

import app.liveroom.LiveRoomCoordinator;
import app.liveroom.RoomMode;
import callbacks.ControllerPagerListener;
import live.feed.LiveFeedController;
import live.feed.LiveFeedRoom;

/**
 * The listener LiveFeedController installs on its pager. A settled page is handed to the
 * controller; in room mode the coordinator then enters the room the user swiped to.
 */
public final class LiveFeedListener extends ControllerPagerListener {
    public final Object target;

    public LiveFeedListener(LiveFeedController controller) {
        super(controller);
        this.target = controller;
    }

    /**
     * A drag pauses idle preloading; the release resumes it.
     */
    public final void setDragActive(boolean active) {
        LiveFeedController controller = (LiveFeedController) target;
        controller.setIdlePaused(active);
    }

    @Override
    public final void onScrollStateChanged(boolean dragging) {
        setDragActive(dragging);
    }

    @Override
    public final void onPageSelected(int index, LiveFeedRoom room) {
        LiveFeedController controller = (LiveFeedController) target;
        controller.settleAt(index, room, false, null);
        LiveRoomCoordinator coordinator = controller.coordinator();
        if (coordinator != null && coordinator.mode == RoomMode.ROOM) {
            controller.switchRoomTo(room);
        }
    }
}
