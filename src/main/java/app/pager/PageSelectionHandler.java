package app.pager;

import live.feed.LiveFeedRoom;

/**
 * Receives the page LiveFeedPager settled on, with its index in the pager's room list.
 */
public interface PageSelectionHandler {
    void onPageSelected(int index, LiveFeedRoom room);
}
