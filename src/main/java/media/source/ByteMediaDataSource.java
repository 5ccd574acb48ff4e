/*
 * Serves an in-memory byte array to MediaPlayer; every method is synchronized on the instance and
 * close keeps the array.
 */
package media.source;

import android.media.MediaDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class ByteMediaDataSource extends MediaDataSource {
    public final byte[] data;

    public ByteMediaDataSource(byte[] bArr) {
        this.data = bArr;
    }

    @Override
    public final synchronized void close() {
    }

    @Override
    public final synchronized long getSize() {
        return this.data.length;
    }

    @Override
    public final synchronized int readAt(long j, byte[] bArr, int i, int i2) {
        Intrinsics.checkNotNullParameter(bArr, "buffer");
        byte[] bArr2 = this.data;
        // A position at or past the end returns -1, signalling end of stream; otherwise reads are
        // clipped, so length 100, position 90 and size 20 give end 110 and copy 10 bytes.
        if (j >= bArr2.length) {
            return -1;
        }
        // Shortens the read so it stops at the end of the data.
        long size = i2;
        long end = j + size;
        int i3 = (int) (end > bArr2.length ? size - (end - bArr2.length) : size);
        System.arraycopy(bArr2, (int) j, bArr, i, i3);
        return i3;
    }
}
