package app.bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Descriptors of a session's loaded entries, by entry id.
 */
public final class BundleRegistry {
    public final Entries entries = new Entries();

    public static final class Entries {
        public final Map<Integer, BundleDescriptor> map = new LinkedHashMap<>();
    }
}
