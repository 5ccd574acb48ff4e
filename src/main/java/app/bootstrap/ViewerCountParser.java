/*
 * Reads viewer_count, then online_count, then online, using the first of these keys that is
 * present. Missing values become 0, and negative counts are clamped to 0.
 */
package app.bootstrap;

import org.json.JSONObject;

public abstract class ViewerCountParser {
    public static final long getViewerCount(JSONObject json) {
        long count = 0L;
        if (json.has("viewer_count")) {
            count = json.optLong("viewer_count");
        } else if (json.has("online_count")) {
            count = json.optLong("online_count");
        } else {
            count = json.optLong("online");
        }
        return count >= 0 ? count : 0;
    }
}
