package common;

/**
 * Encoder errors and the hashCode/toString steps shared by data classes.
 */
public final class ErrorThrower {

    private ErrorThrower() {
    }

    public static ClassCastException forValue(Object value) {
        return errors.ErrorThrower.forValue(value);
    }

    /** (hash + hashCode of value, 0 for null) * multiplier. */
    public static int combineHash(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Appends value and end to sb and returns the text. */
    public static String appendAndBuild(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
