// Stand-in for Media3 RTSP RtspHeaders.Builder; also carries the value slot that task stages read.
package headers;

import java.util.ArrayList;
import java.util.List;

public final class HeaderBuilder {
    /** Header lines as "name: value", in insertion order. */
    public final ArrayList<String> lines = new ArrayList<>();
    public Object value;

    public HeaderBuilder(int expectedSize) {
        lines.ensureCapacity(expectedSize);
    }

    /** Builder pre-filled with the headers every response carries. */
    public HeaderBuilder(String userAgent, String sessionId, int cSeq) {
        this(4);
        add("User-Agent", userAgent);
        add("CSeq", String.valueOf(cSeq));
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public HeaderBuilder add(String name, String value) {
        lines.add(name.trim() + ": " + value.trim());
        return this;
    }

    public HeaderBuilder addAll(List headerLines) {
        for (Object line : headerLines) {
            String text = String.valueOf(line);
            int colon = text.indexOf(':');
            if (colon > 0) {
                add(text.substring(0, colon), text.substring(colon + 1));
            }
        }
        return this;
    }
}
