// Stand-in for Media3 common.Timeline.Period (obfuscated).
package O0;

public final class U_2 {
    public Object uid;
    public long durationUs = -9223372036854775807L;
    public long positionInWindowUs;
}
