/*
 * Renders a byte string as C-style escaped text. Quotes and backslash get a backslash. Common
 * control bytes get letter escapes. Any other byte outside printable ASCII becomes a three-digit
 * octal escape, and printable bytes are copied as they are.
 */
package app.bootstrap;

import androidx.datastore.preferences.protobuf.g_2;

public abstract class ByteStringEscaper {
    public static String escapeBytes(g_2 bytes) {
        // The capacity is only a starting size, since escapes make the output longer than the
        // input.
        StringBuilder output = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte b = bytes.g(i);
            if (b == 34) {
                output.append("\\\"");
            } else if (b == 39) {
                output.append("\\'");
            } else if (b == 92) {
                output.append("\\\\");
            } else {
                switch (b) {
                    case 7:
                        output.append("\\a");
                        break;
                    case 8:
                        output.append("\\b");
                        break;
                    case 9:
                        output.append("\\t");
                        break;
                    case 10:
                        output.append("\\n");
                        break;
                    case 11:
                        output.append("\\v");
                        break;
                    case 12:
                        output.append("\\f");
                        break;
                    case 13:
                        output.append("\\r");
                        break;
                    default:
                        // Bytes are signed, so values 128 to 255 arrive negative and also fall
                        // into this branch.
                        if (b < 32 || b > 126) {
                            output.append('\\');
                            // The unsigned shift sign-extends a negative byte, but the mask keeps
                            // only bits 7 and 6. For example, 0xC8 (-56) gives the digits 3, 1 and
                            // 0, producing \310.
                            output.append((char) (((b >>> 6) & 3) + 48));
                            output.append((char) (((b >>> 3) & 7) + 48));
                            output.append((char) ((b & 7) + 48));
                        } else {
                            output.append((char) b);
                        }
                        break;
                }
            }
        }
        return output.toString();
    }
}
