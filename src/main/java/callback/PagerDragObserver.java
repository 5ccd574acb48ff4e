package callback;

import app.live.container.RoomErrorHandler;
import live.feed.LiveFeedController;

/**
 * Forwards the pager's vertical offset (drag, settle and idle phases) to the controller's
 * navigationListener, which reports it to the page.
 */
public final class PagerDragObserver {
    public final LiveFeedController controller;

    public PagerDragObserver(LiveFeedController controller) {
        this.controller = controller;
    }

    public final void onPagerDrag(int index, float offset, int pageHeight, String phase) {
        RoomErrorHandler listener = controller.navigationListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(index), Float.valueOf(offset), Integer.valueOf(pageHeight), phase);
        }
    }

    public final void reportScroll(int index, float offset, int pageHeight, String phase) {
        onPagerDrag(index, offset, pageHeight, phase);
    }
}
