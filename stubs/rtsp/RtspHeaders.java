// Stand-in for Media3 exoplayer.rtsp.RtspHeaders.
package rtsp;

import com.google.common.collect.ImmutableListMultimap;

import headers.HeaderBuilder;
import immutable.ImmutableMultimap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RtspHeaders {
    /** Values by standard header name, in insertion order. */
    public final Map<String, List<String>> values = new LinkedHashMap<>();
    /** The same values as Guava's ImmutableListMultimap (the alias immutable.ImmutableMultimap). */
    public final ImmutableMultimap multimap;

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
        ImmutableListMultimap.Builder<String, String> multimapBuilder = ImmutableListMultimap.builder();
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            multimapBuilder.putAll(entry.getKey(), entry.getValue());
        }
        multimap = new ImmutableMultimap(multimapBuilder.build());
    }

    /** The first value of the header, or null. */
    public String value(String name) {
        List<String> list = values.get(standardName(name));
        // Gives the first value of a repeated header, whereas Media3's RtspHeaders.get gives the
        // last.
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
