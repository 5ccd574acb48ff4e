// Stand-in for androidx.core's ViewCompat (androidx.core; not served as a jar): its static map of views to property animators.
package viewsupport;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap weakMap = new WeakHashMap();

    private ViewSupport() {
    }
}
