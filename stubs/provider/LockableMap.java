// Stand-in for a CameraX provider map guarded by its own lock.
package provider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LockableMap {
    public final Object lock = new Object();
    public final Map map = new LinkedHashMap();
}
