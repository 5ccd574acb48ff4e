// Stand-in for Tink's PrimitiveSet: key entries grouped by prefix, and the primary entry.
package handles;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ThemeAttributes {
    public final ConcurrentMap entries = new ConcurrentHashMap();
    public Object primary;
}
