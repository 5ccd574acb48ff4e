/*
 * Unchecked exception carrying a numeric code with its message, and getMessage returns the message
 * given to the constructor.
 */
package app.liveroom;

public final class LiveException
extends IllegalStateException {

    public final String message;
    public final int code;

    public LiveException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
