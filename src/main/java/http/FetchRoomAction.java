package http;

/**
 * Timeouts for the package updater's HTTP client (an OkHttpClient.Builder's connect, read and
 * write timeouts); ExitAction builds the client from it.
 */
public final class FetchRoomAction {
    public long connectTimeoutSeconds = 10L;
    public long readTimeoutSeconds = 10L;
    public int writeTimeoutMillis = 10000;

    /** Sets the connect timeout in seconds. */
    public FetchRoomAction connectTimeout(long seconds) {
        this.connectTimeoutSeconds = seconds;
        return this;
    }

    /** Sets the read timeout in seconds. */
    public FetchRoomAction readTimeout(long seconds) {
        this.readTimeoutSeconds = seconds;
        return this;
    }
}
