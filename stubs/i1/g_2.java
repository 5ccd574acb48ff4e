// Stand-in for Media3 exoplayer.source.MediaLoadData (obfuscated): a data type, b track type, f format, c selection reason, g selection data, d start ms, e end ms.
package i1;

public final class g_2 {
    public final int a;
    public final int b;
    public final O0.q_2 f;
    public final int c;
    public final Object g;
    public final long d;
    public final long e;

    public g_2(int dataType, int trackType, O0.q_2 trackFormat, int trackSelectionReason, Object trackSelectionData,
            long mediaStartTimeMs, long mediaEndTimeMs) {
        this.a = dataType;
        this.b = trackType;
        this.f = trackFormat;
        this.c = trackSelectionReason;
        this.g = trackSelectionData;
        this.d = mediaStartTimeMs;
        this.e = mediaEndTimeMs;
    }
}
