/*
 * Runnable that calls one of two deferred controller methods, chosen by an int code given at
 * construction.
 */
package live.feed;

public final class CallbackRunnable implements Runnable {
    /**
     * 0 selects onTabResumedDeferred; any other value selects showPagerDeferred.
     */
    public final int action;
    public final LiveFeedController controller;

    public CallbackRunnable(LiveFeedController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.controller.onTabResumedDeferred();
                return;
            default:
                this.controller.showPagerDeferred();
                return;
        }
    }
}
