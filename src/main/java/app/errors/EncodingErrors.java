package app.errors;

/**
 * Builds the error thrown by an encoder that cannot write the value it was given.
 */
public final class EncodingErrors {

    private EncodingErrors() {
    }

    public static ClassCastException forValue(Object value) {
        return errors.ErrorThrower.forValue(value);
    }
}
