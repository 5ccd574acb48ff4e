/*
 * Runnable that forwards a stored string and flag to one of two deferred controller methods,
 * chosen by an int code given at construction.
 */
package live.feed;

public final class ParamRunnable implements Runnable {
    /**
     * 0 selects resolvePlayerBindingDeferred; any other value selects
     * onRoomAccessStateChangedDeferred, and both receive argument and flag unchanged.
     */
    public final int action;
    public final LiveFeedController controller;
    public final String argument;
    public final boolean flag;

    public ParamRunnable(LiveFeedController controller, String argument, boolean flag, int action) {
        this.action = action;
        this.controller = controller;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.controller.resolvePlayerBindingDeferred(this.argument, this.flag);
                return;
            default:
                this.controller.onRoomAccessStateChangedDeferred(this.argument, this.flag);
                return;
        }
    }
}
