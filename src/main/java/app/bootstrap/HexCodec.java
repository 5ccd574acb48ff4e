/*
 * Converts between hex strings and byte arrays. hexToBytes accepts either letter case, but
 * bytesToHex always writes lowercase, so a round trip turns "AB" into "ab".
 */
package app.bootstrap;

public abstract class HexCodec {
    public static byte[] hexToBytes(String hex) {
        if(hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Expected a string of even length");
        }

        byte[] data = new byte[hex.length() / 2];
        for(int index = 0; index < data.length; index = index + 1) {
            int firstNibble = Character.digit(((CharSequence)hex).charAt(index * 2), 16);
            int secondNibble = Character.digit(((CharSequence)hex).charAt(index * 2 + 1), 16);
            if(firstNibble == -1 || secondNibble == -1) {
                throw new IllegalArgumentException("input is not hexadecimal");
            }

            // Example: "ff" gives 15*16+15 = 255, which the byte cast stores as -1. An empty
            // string yields an empty array.
            data[index] = ((byte)(firstNibble * 16 + secondNibble));
        }

        return data;
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = "0123456789abcdef".toCharArray();
        StringBuilder builder = new StringBuilder(bytes.length * 2);

        for(byte b : bytes) {
            // Masking with 0xFF keeps a negative byte from giving a negative index. For example,
            // -1 becomes 255 and is written as "ff".
            int octet = b & 0xFF;
            builder.append(hexChars[octet >> 4]);
            builder.append(hexChars[octet & 0x0F]);
        }

        return builder.toString();
    }
}
