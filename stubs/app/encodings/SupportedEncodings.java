// Stand-in for datatransport's CCT destination: its config object and the encodings it accepts.
package app.encodings;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.events.Encoding;

public final class SupportedEncodings {
    public static final SupportedEncodings CONFIG = new SupportedEncodings();
    public static final Set SUPPORTED;

    static {
        HashSet set = new HashSet();
        set.add(new Encoding("proto"));
        set.add(new Encoding("json"));
        SUPPORTED = Collections.unmodifiableSet(set);
    }

    private SupportedEncodings() {
    }
}
