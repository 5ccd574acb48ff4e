// Stand-in for datatransport's DefaultScheduler (obfuscated name): holds its collaborators.
package P2;

import java.util.concurrent.Executor;

/**
 * Holds the collaborators but has no schedule method, unlike datatransport's DefaultScheduler.
 */
public final class h_2 {
    public final Executor executor;
    public final Q2.c_2 backendRegistry;
    public final d_2 workScheduler;
    public final R2.c_2 eventStore;

    public h_2(Executor executor, Q2.c_2 backendRegistry, d_2 workScheduler, R2.c_2 eventStore) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
    }
}
