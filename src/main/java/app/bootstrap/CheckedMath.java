/*
 * Integer helpers: an addition that throws on int overflow, and a remainder kept within 0 to
 * 65535.
 */
package app.bootstrap;

public abstract class CheckedMath {
    public static int checkedAdd2(int a, int b) {
        long longResult = (long)a + (long)b;
        int intResult = (int)longResult;

        // The sum is computed in long and narrowed back; for example, Integer.MAX_VALUE + 1 gives
        // long 2147483648 but int -2147483648, so the values differ and it throws.
        boolean fits = longResult == (long) intResult;
        if (!fits) {
            throw new ArithmeticException(
                    "overflow: checkedAdd(" + a + ", " + b + ")"
            );
        }
        return intResult;
    }
    public static int positiveRemainder(int x) {
        int i = x % 65536;
        // Java's % keeps the dividend's sign, so -1 % 65536 is -1, and adding 65536 gives 65535.
        return i >= 0 ? i : (i + 65536);
    }
}
