// Stand-in for Media3 common.util.Log.
package media;

import android.util.Log;

public final class DispatchLogger {
    private DispatchLogger() {}

    public static void warn(String tag, String message) {
        // This always logs, while Media3's Log.w first checks its set log level.
        Log.w(tag, message);
    }
}
