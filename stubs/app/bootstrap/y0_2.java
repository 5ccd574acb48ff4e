// Stand-in for the record plug-in's config parser under its obfuscated name (Flutter plug-in; no registry serves it).
package app.bootstrap;

import android.content.Context;

import java.io.File;
import java.util.Map;

public final class y0_2 {
    private y0_2() {
    }

    /** Reads a recording config from the call's arguments. */
    public static Config a(N5.n_2 call, Context context) {
        String path = call.a("path");
        if (path == null) {
            path = new File(context.getCacheDir(), "record_" + System.currentTimeMillis()).getAbsolutePath();
        }
        String encoder = call.a("encoder");
        Object androidConfig = call.a("androidConfig");
        boolean useLegacy = androidConfig instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) androidConfig).get("useLegacy"));
        return new Config(path, encoder != null ? encoder : O4.a_2.AacLc.a(), useLegacy);
    }

    public static final class Config {
        /** The output path. */
        public final String a;
        /** The encoder name. */
        public final String b;
        /** Whether the legacy recorder is asked for. */
        public final boolean h;

        public Config(String path, String encoder, boolean useLegacy) {
            this.a = path;
            this.b = encoder;
            this.h = useLegacy;
        }
    }
}
