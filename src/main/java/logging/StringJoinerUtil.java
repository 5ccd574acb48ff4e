package logging;

import app.player.log.LiveSdkLog;

/**
 * Info logging through the SDK log.
 */
public final class StringJoinerUtil {

    private StringJoinerUtil() {
    }

    public static void logInfo(String tag, String message) {
        LiveSdkLog.logInfo(tag, message);
    }
}
