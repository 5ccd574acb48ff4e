/*
 * Checked exception that holds a numeric code, the HTTP status and a message, which getMessage
 * returns.
 */
package app.api;

public final class ApiException extends Exception {
    public final int code;
    public final String message;
    public final int httpStatus;

    public ApiException(int code, int httpStatus, String message) {
        super(message);
        this.code = code;
        this.message = message;
        this.httpStatus = httpStatus;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
