// Stand-in for the FlatBuffers Table base that emoji2's metadata classes extend (androidx.emoji2; not served as a jar).
package G0;

import java.nio.ByteBuffer;

public abstract class Table {
    /** The table's position in the buffer. */
    public int a;
    /** The buffer. */
    public ByteBuffer d;
    private int vtableStart;
    private int vtableSize;

    /** Points the table at position i of bb. */
    public void assign(int i, ByteBuffer bb) {
        this.a = i;
        this.d = bb;
        if (bb != null) {
            this.vtableStart = i - bb.getInt(i);
            this.vtableSize = bb.getShort(vtableStart);
        } else {
            this.vtableStart = 0;
            this.vtableSize = 0;
        }
    }

    /** The offset of the field at vtableOffset, or 0 when it is absent. */
    public int a(int vtableOffset) {
        return vtableOffset < vtableSize ? d.getShort(vtableStart + vtableOffset) : 0;
    }

    /** The start of the vector whose offset field is at offset (relative to the table). */
    public int vector(int offset) {
        offset += a;
        return offset + d.getInt(offset) + 4;
    }

    /** The length of that vector. */
    public int vectorLength(int offset) {
        offset += a;
        offset += d.getInt(offset);
        return d.getInt(offset);
    }

    /** Follows the relative offset stored at position offset. */
    public int indirect(int offset) {
        return offset + d.getInt(offset);
    }
}
