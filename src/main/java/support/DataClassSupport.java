package support;

/**
 * The hashCode and toString steps shared by data classes.
 */
public final class DataClassSupport {

    private DataClassSupport() {
    }

    /** (hash + hashCode of value, 0 for null) * multiplier. */
    public static int mixHash(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Appends value and end to sb and returns the text. */
    public static String finishToString(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
