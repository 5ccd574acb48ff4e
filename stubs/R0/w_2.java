// Stand-in for Media3 common.util.Util (obfuscated): a = areEqual, i = constrainValue.
package R0;

public final class w_2 {
    private w_2() {}

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static int i(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
