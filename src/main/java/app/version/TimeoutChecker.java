/*
 * Runnable that checks whether the page generation it captured is still current and the page is
 * still not loaded. If so, it either shows the error page or passes a ReplayCallback to onReload.
 */
package app.version;

import sdk.runtime.ReplayCallback;

public final class TimeoutChecker implements Runnable {
    // 0: show the error page, otherwise hand a reload callback to the owner
    public final int mode;

    public final ErrorPageView owner;

    public final int expected;

    /**
     * The argument order picks the mode: (int, page) gives mode 0 and (page, int) gives mode 1.
     */
    public TimeoutChecker(int expected, ErrorPageView owner) {
        this.mode = 0;
        this.expected = expected;
        this.owner = owner;
    }

    public TimeoutChecker(ErrorPageView owner, int expected) {
        this.mode = 1;
        this.owner = owner;
        this.expected = expected;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ErrorPageView page = this.owner;
                int currentGen = page.generation;
                // A newer generation or a loaded page makes this check stale, so it does nothing.
                if (this.expected != currentGen || page.loaded) {
                    return;
                }
                page.showVersion();
                return;
            }
            default: {
                ErrorPageView page = this.owner;
                int currentGen = page.generation;
                int expected = this.expected;
                if (expected == currentGen && !page.loaded) {
                    // The ReplayCallback carries the same generation, so the reload can be matched
                    // to this attempt.
                    page.onReload.invoke(new ReplayCallback(expected, page));
                }
                return;
            }
        }
    }
}
