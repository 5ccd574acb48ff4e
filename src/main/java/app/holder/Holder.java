package app.holder;

/**
 * Holds the current event dispatcher; it may be replaced at any time, so readers take it once.
 */
public final class Holder {
    public volatile Object dispatcher;

    public Holder(Object dispatcher) {
        this.dispatcher = dispatcher;
    }
}
