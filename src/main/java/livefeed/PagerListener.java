package livefeed;

import app.pager.PageSelectionHandler;

/**
 * Listener of LiveFeedPager. The pager reports the end of a drag through onScrollStateChanged(false)
 * and then the page it settled on through onPageSelected.
 */
public interface PagerListener extends live.feed.PagerListener, PageSelectionHandler {
}
