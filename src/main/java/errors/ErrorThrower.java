package errors;

/**
 * Builds the error thrown by an encoder that cannot write the value it was given. Callers throw
 * the result.
 */
public final class ErrorThrower {

    private ErrorThrower() {
    }

    /** A ClassCastException naming the class of value ("null" for null). */
    public static ClassCastException forValue(Object value) {
        return new ClassCastException(value == null ? "null" : value.getClass().getName());
    }

    /** Same as {@link #forValue}. */
    public static ClassCastException create(Object value) {
        return forValue(value);
    }

    /** Same as {@link #forValue}. */
    public static ClassCastException newException(Object value) {
        return forValue(value);
    }
}
