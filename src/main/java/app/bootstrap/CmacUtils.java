package app.bootstrap;

public abstract class CmacUtils {
    /* Shifts the 16-byte block left by one bit and folds the carried-out bit back in with 0x87. */
    public static byte[] doubleBlock(byte[] block) {
        if (block.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] doubled = new byte[16];
        for (int i = 0; i < 16; i++) {
            byte shifted = (byte) (((byte) (block[i] << 1)) & 254);
            doubled[i] = shifted;
            if (i < 15) {
                // Pulls the top bit of the next byte into the low bit of this one.
                doubled[i] = (byte) (((byte) ((block[i + 1] >> 7) & 1)) | shifted);
            }
        }
        // block[0] >> 7 sign-extends to -1 or 0, so & 135 yields 0x87 only when the top bit of
        // block[0] was set.
        doubled[15] = (byte) (((byte) ((block[0] >> 7) & 135)) ^ doubled[15]);
        return doubled;
    }
}
