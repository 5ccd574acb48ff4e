// Stand-in for the logging library's event wrapper: a flag and the event's encoded bytes.
package app.payload;

public final class Payload {
    public final int flag;
    public final byte[] bytes;

    public Payload(int flag, byte[] bytes) {
        this.flag = flag;
        this.bytes = bytes;
    }

    public byte[] encode(int mode) {
        return bytes;
    }
}
