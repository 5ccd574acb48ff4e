package C;

/**
 * The hashCode and toString steps shared by data classes.
 */
public final class t_2 {

    private t_2() {
    }

    /** (hash + hashCode of value, 0 for null) * multiplier. */
    public static int c(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Appends value and end to sb and returns the text. */
    public static String q(StringBuilder sb, String value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
