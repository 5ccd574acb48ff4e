// Stand-in for Media3 exoplayer.rtsp.SessionDescription.
package rtsp;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SessionDescription {
    /**
     * Mutable here; Media3 exposes attributes as an ImmutableMap.
     */
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final String body;

    public SessionDescription(String body) {
        this.body = body;
    }
}
