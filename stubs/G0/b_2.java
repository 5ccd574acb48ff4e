// Stand-in for emoji2's flatbuffer MetadataList under its obfuscated name (androidx.emoji2; not served as a jar).
package G0;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class b_2 extends Table {
    /** The root MetadataList of the buffer. */
    public static b_2 root(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        b_2 list = new b_2();
        list.assign(bb.getInt(bb.position()) + bb.position(), bb);
        return list;
    }

    /** The j-th MetadataItem of the list (field 6), or null when the list has none. */
    public a_2 item(int j) {
        int o = a(6);
        if (o == 0) {
            return null;
        }
        a_2 item = new a_2();
        item.assign(indirect(vector(o) + j * 4), d);
        return item;
    }
}
