package app.common;

/**
 * Encoder errors, message concatenation and the hashCode/toString steps shared by data classes.
 */
public final class ErrorThrower {

    private ErrorThrower() {
    }

    public static ClassCastException fail(Object value) {
        return errors.ErrorThrower.forValue(value);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** (hash + Integer.hashCode(value)) * multiplier. */
    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** (hash + Boolean.hashCode(value)) * multiplier. */
    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** (hash + hashCode of value, 0 for null) * multiplier. */
    public static int mixHash(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Appends value and end to sb and returns the text. */
    public static String appendAndBuild(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** Same as {@link #appendAndBuild}. */
    public static String describe(StringBuilder sb, int value, char end) {
        return appendAndBuild(sb, value, end);
    }

    /** Appends value and end to sb and returns the text. */
    public static String appendAndClose(StringBuilder sb, String value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
