// Stand-in for Media3 exoplayer.rtsp.RtspTrackTiming.
package rtsp;

import android.net.Uri;

import media.ParserException;

import java.util.ArrayList;

public final class RtspTrackTiming {
    public final long rtpTimestamp;
    public final int sequenceNumber;
    public final Uri uri;

    public RtspTrackTiming(long rtpTimestamp, int sequenceNumber, Uri uri) {
        this.rtpTimestamp = rtpTimestamp;
        this.sequenceNumber = sequenceNumber;
        this.uri = uri;
    }

    /**
     * Parses an RTP-Info header into one timing per track. The caller holds the result as Guava's
     * immutable list type; the list is returned under the type the caller asks for.
     */
    @SuppressWarnings("unchecked")
    public static <T> T parse(Uri sessionUri, String rtpInfo) throws ParserException {
        ArrayList<RtspTrackTiming> timings = new ArrayList<>();
        for (String perTrack : rtpInfo.split(",")) {
            long timestamp = -9223372036854775807L;
            int sequence = -1;
            Uri uri = null;
            for (String attribute : perTrack.split(";")) {
                int eq = attribute.indexOf('=');
                if (eq < 0) {
                    throw ParserException.malformed(attribute, null);
                }
                String name = attribute.substring(0, eq).trim();
                String value = attribute.substring(eq + 1).trim();
                try {
                    if (name.equals("url")) {
                        // Media3 resolves a relative url against sessionUri and rejects one
                        // without a scheme; here sessionUri goes unused.
                        uri = Uri.parse(value);
                    } else if (name.equals("seq")) {
                        sequence = Integer.parseInt(value);
                    } else if (name.equals("rtptime")) {
                        timestamp = Long.parseLong(value);
                    } else {
                        throw ParserException.malformed(name, null);
                    }
                } catch (NumberFormatException e) {
                    throw ParserException.malformed(value, e);
                }
            }
            // Media3 also rejects tracks with neither seq nor rtptime.
            if (uri == null) {
                throw ParserException.malformed(perTrack, null);
            }
            timings.add(new RtspTrackTiming(timestamp, sequence, uri));
        }
        // Media3 returns an ImmutableList; this is an ArrayList.
        return (T) timings;
    }
}
