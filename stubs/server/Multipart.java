// Stand-in for the backend's multipart/form-data parsing (POST /files/upload).
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Parses a multipart/form-data body (RFC 7578) into its parts. */
final class Multipart {

    /** One part: its headers (lower-case names), form name, file name (or null) and bytes. */
    static final class Part {
        final Map<String, String> headers;
        final String name;
        final String fileName;
        final byte[] body;

        Part(Map<String, String> headers, String name, String fileName, byte[] body) {
            this.headers = headers;
            this.name = name;
            this.fileName = fileName;
            this.body = body;
        }

        String contentType() {
            String type = headers.get("content-type");
            return type == null ? "application/octet-stream" : type.trim();
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /** The boundary parameter of a multipart/form-data content type, or null if it is not one. */
    static String boundary(String contentType) {
        if (contentType == null) {
            return null;
        }
        String[] pieces = contentType.split(";");
        if (!pieces[0].trim().equalsIgnoreCase("multipart/form-data")) {
            return null;
        }
        for (int i = 1; i < pieces.length; i++) {
            String piece = pieces[i].trim();
            int eq = piece.indexOf('=');
            if (eq > 0 && piece.substring(0, eq).trim().equalsIgnoreCase("boundary")) {
                String value = unquote(piece.substring(eq + 1).trim());
                return value.isEmpty() ? null : value;
            }
        }
        return null;
    }

    /** Splits the body on the boundary; throws IllegalArgumentException on a malformed body. */
    static List<Part> parse(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] innerDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new IllegalArgumentException("boundary not found");
        }
        pos += delimiter.length;
        List<Part> parts = new ArrayList<>();
        while (true) {
            if (pos + 2 <= body.length && body[pos] == '-' && body[pos + 1] == '-') {
                return parts;
            }
            pos = skipLineEnd(body, pos);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            Map<String, String> headers = new LinkedHashMap<>();
            if (headerEnd < 0) {
                throw new IllegalArgumentException("part headers not terminated");
            }
            String headerText = new String(body, pos, headerEnd - pos, StandardCharsets.UTF_8);
            for (String line : headerText.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            int contentStart = headerEnd + 4;
            int next = indexOf(body, innerDelimiter, contentStart);
            if (next < 0) {
                throw new IllegalArgumentException("closing boundary not found");
            }
            byte[] content = Arrays.copyOfRange(body, contentStart, next);
            Map<String, String> disposition = dispositionParams(headers.get("content-disposition"));
            String name = disposition.get("name");
            if (name == null) {
                throw new IllegalArgumentException("part without a name");
            }
            parts.add(new Part(headers, name, disposition.get("filename"), content));
            pos = next + innerDelimiter.length;
        }
    }

    private static int skipLineEnd(byte[] body, int pos) {
        // Transport padding (spaces/tabs) may follow the boundary before the line break.
        while (pos < body.length && (body[pos] == ' ' || body[pos] == '\t')) {
            pos++;
        }
        if (pos + 1 < body.length && body[pos] == '\r' && body[pos + 1] == '\n') {
            return pos + 2;
        }
        throw new IllegalArgumentException("boundary line not terminated");
    }

    private static Map<String, String> dispositionParams(String value) {
        Map<String, String> params = new LinkedHashMap<>();
        if (value == null) {
            return params;
        }
        String[] pieces = value.split(";(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
        if (!pieces[0].trim().equalsIgnoreCase("form-data")) {
            return params;
        }
        for (int i = 1; i < pieces.length; i++) {
            String piece = pieces[i].trim();
            int eq = piece.indexOf('=');
            if (eq > 0) {
                params.put(piece.substring(0, eq).trim().toLowerCase(Locale.ROOT), unquote(piece.substring(eq + 1).trim()));
            }
        }
        return params;
    }

    private static String unquote(String value) {
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1).replace("\\\"", "\"").replace("%22", "\"");
        }
        return value;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
