package app.bootstrap;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

/**
 * Reads the install channel a packaging step wrote into the APK: a JSON text kept as one entry
 * (id 0x71777777) of the APK Signing Block, the block that sits right before the ZIP central
 * directory. a returns null when the file has no such block or entry, or cannot be read.
 */
public final class b5_2 {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private b5_2() {
    }

    public static String a(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            byte[] value = findEntry(file.getChannel(), CHANNEL_BLOCK_ID);
            return value == null ? null : new String(value, StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] findEntry(FileChannel channel, int id) throws IOException {
        long size = channel.size();
        if (size < EOCD_MIN_SIZE) {
            return null;
        }
        // The end-of-central-directory record is followed by a comment of at most 65535 bytes.
        int tailSize = (int) Math.min(size, EOCD_MIN_SIZE + 0xffffL);
        ByteBuffer tail = read(channel, size - tailSize, tailSize);
        int eocd = -1;
        for (int pos = tailSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (tail.getInt(pos) == EOCD_SIGNATURE && (tail.getShort(pos + 20) & 0xffff) == tailSize - EOCD_MIN_SIZE - pos) {
                eocd = pos;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long centralDirOffset = tail.getInt(eocd + 16) & 0xffffffffL;
        if (centralDirOffset < 32 || centralDirOffset > size) {
            return null;
        }
        // Block footer: its size (8 bytes) and the 16-byte magic.
        ByteBuffer footer = read(channel, centralDirOffset - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            return null;
        }
        long blockSize = footer.getLong(0);
        if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8 || blockSize + 8 > centralDirOffset) {
            return null;
        }
        long blockStart = centralDirOffset - blockSize - 8;
        ByteBuffer block = read(channel, blockStart, (int) (blockSize + 8));
        if (block.getLong(0) != blockSize) {
            return null;
        }
        // Entries: length (8 bytes, counting the id), id (4 bytes), value.
        int pos = 8;
        int end = block.capacity() - 24;
        while (pos + 12 <= end) {
            long length = block.getLong(pos);
            if (length < 4 || length > end - pos - 8) {
                return null;
            }
            int entryId = block.getInt(pos + 8);
            if (entryId == id) {
                byte[] value = new byte[(int) (length - 4)];
                block.position(pos + 12);
                block.get(value);
                return value;
            }
            pos += 8 + (int) length;
        }
        return null;
    }

    private static ByteBuffer read(FileChannel channel, long offset, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new IOException("unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}
