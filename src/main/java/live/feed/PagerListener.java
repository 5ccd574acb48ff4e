package live.feed;

/**
 * Listener of the feed pager as the drag-end actions see it: the end of a drag, then the page the
 * pager settled on.
 */
public interface PagerListener {
    void onScrollStateChanged(boolean dragging);

    void onPageSelected(int index, LiveFeedRoom room);
}
