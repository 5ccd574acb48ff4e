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
     * The pager calls this when a drag starts and, with false, when a pull at the top of the feed
     * is released far enough to refresh it.
     */
    public final void setDragActive(boolean active) {
        LiveFeedController controller = (LiveFeedController) target;
        controller.onDragActive(active);
        if (!active) {
            controller.refresh();
        }
    }

    /**
     * The end of a drag that settles a page.
     */
    @Override
    public final void onScrollStateChanged(boolean dragging) {
        ((LiveFeedController) target).onDragActive(dragging);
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
