package app.api;

import G6.m_2;
import G6.n_2;

import K6.j;

/**
 * The ApiClient's EventListener factory. Kind 0 gives each call the RetryFlagListener its request
 * carries as a tag (executeWithRetry attaches one per attempt), so a cancelled call is known not to
 * be retried; calls without one get the listener that ignores every event.
 */
public final class CallEventListenerFactory implements m_2 {
    public final int kind;

    public CallEventListenerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public n_2 a(j call) {
        Object listener = ((java.util.Map) call.b.f).get(RetryFlagListener.class);
        if (listener instanceof n_2) {
            return (n_2) listener;
        }
        return n_2.a;
    }
}
