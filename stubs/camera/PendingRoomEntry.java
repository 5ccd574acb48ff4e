// Stand-in for the CameraX YUV frame a YUV-to-RGB converter reads (format and pixel buffer).
package camera;

import java.nio.ByteBuffer;

public final class PendingRoomEntry {
    public final int yuvFormat;
    public final ByteBuffer buffer;

    public PendingRoomEntry(int yuvFormat, ByteBuffer buffer) {
        this.yuvFormat = yuvFormat;
        this.buffer = buffer;
    }
}
