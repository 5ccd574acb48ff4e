// Stand-in for Media3 exoplayer.rtsp.RtspSessionTiming.
package rtsp;

import media.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspSessionTiming {
    public static final RtspSessionTiming DEFAULT = new RtspSessionTiming(0L, -9223372036854775807L);
    private static final Pattern NPT_RANGE = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startTimeMs;
    public final long stopTimeMs;

    public RtspSessionTiming(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }

    public static RtspSessionTiming parse(String range) throws ParserException {
        Matcher matcher = NPT_RANGE.matcher(range);
        // Media3 rejects a mismatch with IllegalArgumentException; here it is ParserException, and
        // a stop before the start passes, which Media3 rejects.
        if (!matcher.matches()) {
            throw ParserException.malformed(range, null);
        }
        String start = matcher.group(1);
        long startMs = start.equals("now") ? 0L : (long) (Float.parseFloat(start) * 1000);
        String stop = matcher.group(2);
        long stopMs = stop == null ? -9223372036854775807L : (long) (Float.parseFloat(stop) * 1000);
        return new RtspSessionTiming(startMs, stopMs);
    }
}
