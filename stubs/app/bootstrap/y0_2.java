// Stand-in for the record plug-in's RecordConfig and its factory from a method call (obfuscated); h = use the legacy recorder.
package app.bootstrap;

import android.content.Context;

import java.util.Map;

public final class y0_2 {
    public final String path;
    public final String encoder;
    public final Integer bitRate;
    public final Integer sampleRate;
    public final Integer numChannels;
    public final boolean h;

    public y0_2(String path, String encoder, Integer bitRate, Integer sampleRate, Integer numChannels, boolean h) {
        this.path = path;
        this.encoder = encoder;
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
        this.h = h;
    }

    /** Reads the start arguments; a missing androidConfig or useLegacy means false. */
    public static y0_2 a(N5.n_2 call, Context context) {
        Map androidConfig = call.a("androidConfig");
        boolean useLegacy = androidConfig != null && Boolean.TRUE.equals(androidConfig.get("useLegacy"));
        return new y0_2(call.a("path"), call.a("encoder"), call.a("bitRate"), call.a("sampleRate"),
                call.a("numChannels"), useLegacy);
    }
}
