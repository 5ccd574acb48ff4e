// Stand-in for androidx.core's ViewCompat under its obfuscated name (not served as a jar): its per-view animator map.
package t0;

import java.util.WeakHashMap;

public final class T_2 {
    public static WeakHashMap a = null;

    private T_2() {
    }
}
