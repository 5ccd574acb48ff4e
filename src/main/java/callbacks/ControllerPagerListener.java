package callbacks;

import livefeed.PagerListener;

/**
 * A pager listener bound to the LiveFeedController that owns the pager.
 */
public abstract class ControllerPagerListener implements PagerListener {
    public final Object controller;

    protected ControllerPagerListener(Object controller) {
        this.controller = controller;
    }
}
