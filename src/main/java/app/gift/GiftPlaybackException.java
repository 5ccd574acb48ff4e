/*
 * An IllegalStateException that carries a message and a flag telling callers whether retrying is
 * allowed.
 */
package app.gift;

public final class GiftPlaybackException extends IllegalStateException {
    public final boolean retryable;

    public GiftPlaybackException(String message, boolean retryable) {
        super(message);
        this.retryable = retryable;
    }
}
