package C;

/**
 * The hashCode and toString steps shared by data classes.
 */
public final class SharedHelpers {

    private SharedHelpers() {
    }

    /** (hash + Long.hashCode(value)) * multiplier. */
    public static int mixLongHash(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** Appends value and end to sb and returns the text. */
    public static String appendLongWithSuffix(StringBuilder sb, long value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
