/*
 * Sets a volatile flag when its a method runs; the flag is never cleared.
 */
package app.api;

import G6.n_2;

import K6.j;

public final class RetryFlagListener extends n_2 {
    public volatile boolean retryRequested;

    @Override
    public final void a(j call) {
        this.retryRequested = true;
    }
}
