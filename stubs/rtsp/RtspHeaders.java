// Stand-in for Media3 exoplayer.rtsp.RtspHeaders.
package rtsp;

import headers.HeaderBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RtspHeaders {
    /** Values by standard header name, in insertion order. */
    public final Map<String, List<String>> values = new LinkedHashMap<>();
    /**
     * The code reads this as Guava's ImmutableListMultimap (the Guava alias helper's
     * immutable.ImmutableMultimap); it holds {@link #values} until that type is present.
     */
    public final Object multimap;

    public RtspHeaders(HeaderBuilder builder) {
        for (String line : builder.lines) {
            int colon = line.indexOf(':');
            String name = standardName(line.substring(0, colon).trim());
            List<String> list = values.get(name);
            if (list == null) {
                list = new ArrayList<>();
                values.put(name, list);
            }
            list.add(line.substring(colon + 1).trim());
        }
        multimap = values;
    }

    /** The first value of the header, or null. */
    public String value(String name) {
        List<String> list = values.get(standardName(name));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static String standardName(String name) {
        String[] known = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control",
                "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length",
                "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate",
                "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed",
                "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"};
        for (String candidate : known) {
            if (candidate.toLowerCase(Locale.US).equals(name.toLowerCase(Locale.US))) {
                return candidate;
            }
        }
        return name;
    }
}
