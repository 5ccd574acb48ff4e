package support;

/**
 * The hashCode/toString steps shared by data classes.
 */
public final class ErrorThrower {

    private ErrorThrower() {
    }

    /** (hash + hashCode of value, 0 for null) * multiplier. */
    public static int mixString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** (hash + Long.hashCode(value)) * multiplier. */
    public static int mixLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** (hash + Integer.hashCode(value)) * multiplier. */
    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Same as {@link #mixString}. */
    public static int hashObject(int hash, int multiplier, String value) {
        return mixString(hash, multiplier, value);
    }

    /** Same as {@link #mixInt}. */
    public static int hashInt(int value, int hash, int multiplier) {
        return mixInt(value, hash, multiplier);
    }

    /** Same as {@link #mixLong}. */
    public static int hashLong(long value, int hash, int multiplier) {
        return mixLong(value, hash, multiplier);
    }

    /** (hash + Boolean.hashCode(value)) * multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Appends value and end to sb and returns the text. */
    public static String closeWithLong(StringBuilder sb, long value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** Appends value and end to sb and returns the text. */
    public static String closeWithInt(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** Same as {@link #closeWithInt}. */
    public static String appendObject(StringBuilder sb, int value, char end) {
        return closeWithInt(sb, value, end);
    }

    /** Appends value and end to sb and returns the text. */
    public static String appendBoolean(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
