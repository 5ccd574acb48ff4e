/*
 * Logs at info level only while the mutable static level is 4 or lower.
 */
package app.bootstrap;

import android.util.Log;

public abstract class LogUtil {
    public static int level = 4;

    public static void logInfo(String tag, String message) {
        if (level <= 4) {
            Log.i(tag, message);
        }
    }
}
