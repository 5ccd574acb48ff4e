package app.support;

/**
 * Encoder errors and the hashCode/toString steps shared by data classes.
 */
public final class ErrorThrower {

    private ErrorThrower() {
    }

    public static ClassCastException createException(Object value) {
        return errors.ErrorThrower.forValue(value);
    }

    /** (hash + Long.hashCode(value)) * multiplier. */
    public static int combineLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** (hash + Boolean.hashCode(value)) * multiplier. */
    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** (hash + hashCode of value, 0 for null) * multiplier. */
    public static int combineString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Appends value and end to sb and returns the text. */
    public static String closeWithValue(StringBuilder sb, String value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** Appends value and end to sb and returns the text. */
    public static String closeWithLong(StringBuilder sb, long value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** Appends value and end to sb and returns the text. */
    public static String closeWithBoolean(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
