// Stand-in for Media3 exoplayer.rtsp.RtspMessageUtil.
package rtsp;

import android.net.Uri;

import media.ParserException;
import parsing.SessionHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspMessageUtil {
    public static final String CRLF = "\r\n";
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    private static final Pattern SESSION_HEADER = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    private RtspMessageUtil() {}

    public static String toMethodString(int method) {
        if (method <= 0 || method >= METHODS.length) {
            throw new IllegalStateException();
        }
        return METHODS[method];
    }

    public static int parseMethodString(String method) {
        for (int i = 1; i < METHODS.length; i++) {
            if (METHODS[i].equals(method)) {
                return i;
            }
        }
        throw new IllegalArgumentException();
    }

    public static Uri removeUserInfo(Uri uri) {
        if (uri.getUserInfo() == null) {
            return uri;
        }
        String authority = uri.getAuthority();
        int at = authority.lastIndexOf('@');
        return uri.buildUpon().encodedAuthority(authority.substring(at + 1)).build();
    }

    /** The user name and password of the uri, or null when it has none. */
    public static String[] parseUserInfo(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        int colon = userInfo.indexOf(':');
        return new String[] {userInfo.substring(0, colon), userInfo.substring(colon + 1)};
    }

    public static RtspAuthenticationInfo parseAuthenticationHeader(String header) throws ParserException {
        if (header.startsWith("Digest")) {
            // Keeps the raw header with only the mechanism, whereas Media3 extracts realm, nonce
            // and opaque and rejects a header that lacks them.
            return new RtspAuthenticationInfo(2, header);
        }
        if (header.startsWith("Basic")) {
            return new RtspAuthenticationInfo(1, header);
        }
        throw ParserException.malformed("Invalid WWW-Authenticate header " + header, null);
    }

    public static List parsePublicHeader(String header) {
        ArrayList<Integer> methods = new ArrayList<>();
        if (header == null) {
            return methods;
        }
        for (String method : header.split(",\\s?")) {
            methods.add(parseMethodString(method));
        }
        return methods;
    }

    public static SessionHeader parseSessionHeader(String header) throws ParserException {
        Matcher matcher = SESSION_HEADER.matcher(header);
        if (!matcher.matches()) {
            throw ParserException.malformed(header, null);
        }
        String timeout = matcher.group(2);
        return new SessionHeader(matcher.group(1), timeout == null ? 60000L : Integer.parseInt(timeout) * 1000L);
    }
}
