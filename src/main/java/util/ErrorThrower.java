package util;

/**
 * Message building shared by several classes.
 */
public final class ErrorThrower {

    private ErrorThrower() {
    }

    /** A builder holding prefix, value and suffix. */
    public static StringBuilder format(String prefix, String value, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    /** Appends value and end to sb and returns the text. */
    public static String buildMessage(StringBuilder sb, long value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** Appends value and end to sb and returns the text. */
    public static String appendFlag(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
