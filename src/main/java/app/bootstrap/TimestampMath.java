/*
 * Adds endTime - startTime, divided by 1,000,000 with FLOOR rounding through RoundingMath and the
 * given scale, to baseUs.
 */
package app.bootstrap;

import java.math.RoundingMode;

import app.util.dispatch.RoundingMath;

public abstract class TimestampMath {
    public static long adjustMicros(long baseUs, long endTime, long startTime, int scale) {
        long diffNsec = endTime - startTime;
        long diffUsec = RoundingMath.divideRound(diffNsec, 1000000L, scale, RoundingMode.FLOOR);
        return baseUs + diffUsec;
    }
}
