// Stand-in for Media3 common.util.ParsableByteArray (obfuscated): a data, b position, c limit.
package R0;

public final class q_2 {
    public byte[] a;
    public int b;
    public int c;

    public q_2() {
        a = new byte[0];
    }

    public q_2(int limit) {
        a = new byte[limit];
        c = limit;
    }

    /** bytesLeft */
    public int a() {
        return c - b;
    }

    /** reset(limit) with a new array of that size */
    public void b(int limit) {
        E(new byte[limit], limit);
    }

    /** reset(limit), reusing the array when it is large enough */
    public void D(int limit) {
        E(a.length < limit ? new byte[limit] : a, limit);
    }

    /** reset(data, limit) */
    public void E(byte[] data, int limit) {
        a = data;
        c = limit;
        b = 0;
    }

    /** setLimit */
    public void F(int limit) {
        c = limit;
    }

    /** setPosition */
    public void G(int position) {
        b = position;
    }

    /** skipBytes */
    public void H(int count) {
        G(b + count);
    }

    /** peekUnsignedByte */
    public int e() {
        return a[b] & 0xFF;
    }

    /** readBytes into target at offset */
    public void f(int offset, int length, byte[] target) {
        System.arraycopy(a, b, target, offset, length);
        b += length;
    }

    /** readUnsignedByte */
    public int u() {
        return a[b++] & 0xFF;
    }

    /** readUnsignedShort */
    public int A() {
        return (u() << 8) | u();
    }

    /** readUnsignedInt24 */
    public int x() {
        return (u() << 16) | (u() << 8) | u();
    }
}
