package policy;

import request.RequestPolicy;

/** The policy a new UriRequest starts with. */
public final class DefaultPolicy implements RequestPolicy {
    private final int mode;

    public DefaultPolicy(int mode) {
        this.mode = mode;
    }

    @Override
    public int getMode() {
        return mode;
    }
}
