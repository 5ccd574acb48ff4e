package app.errors;

/**
 * Builds the error thrown by an encoder that cannot write the value it was given.
 */
public final class ErrorThrower {

    private ErrorThrower() {
    }

    public static ClassCastException createException(Object value) {
        return errors.ErrorThrower.forValue(value);
    }
}
