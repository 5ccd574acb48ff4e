// Stand-in for CameraX camera2 internal.compat.quirk.DeviceQuirks (no quirk applies here).
package quirks;

import java.util.HashMap;
import java.util.Map;

public final class QuirkStore {
    public static final QuirkStore instance = new QuirkStore();

    public final Map<Class<?>, Object> quirks = new HashMap<>();

    public Object get(Class<?> quirkClass) {
        return quirks.get(quirkClass);
    }
}
