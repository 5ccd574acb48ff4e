// Stand-in for Media3 common.util.Util time helpers (msToUs, scaleLargeValue).
package app.util.dispatch;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class RoundingMath {
    private RoundingMath() {}

    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000L;
    }

    /** value * multiplier / divisor, rounded with the given mode. */
    public static long divideRound(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(multiplier))
                .divide(BigDecimal.valueOf(divisor), 0, roundingMode).longValueExact();
    }
}
