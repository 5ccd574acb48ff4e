// Stand-in for Media3 exoplayer.rtsp.SessionDescriptionParser.
package rtsp;

import media.ParserException;

public final class SessionDescriptionParser {
    private SessionDescriptionParser() {}

    /** Keeps the "a=" attributes of an SDP body. */
    public static SessionDescription parse(String body) throws ParserException {
        SessionDescription description = new SessionDescription(body);
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ParserException.malformed("Malformed SDP line: " + line, null);
            }
            // Media3 keeps a= lines after m= with that media; here all become session attributes.
            if (line.charAt(0) == 'a') {
                String attribute = line.substring(2);
                int colon = attribute.indexOf(':');
                description.attributes.put(colon < 0 ? attribute : attribute.substring(0, colon),
                        colon < 0 ? "" : attribute.substring(colon + 1));
            }
        }
        return description;
    }
}
