package C;

/**
 * Builds the error thrown by an encoder that cannot write the value it was given.
 */
public final class Exceptions {

    private Exceptions() {
    }

    public static ClassCastException unexpected(Object value) {
        return errors.ErrorThrower.forValue(value);
    }
}
