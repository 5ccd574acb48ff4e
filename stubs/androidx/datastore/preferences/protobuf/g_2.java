// Stand-in for the protobuf-lite ByteString inside androidx.datastore under its obfuscated name (AndroidX; not served as a jar).
package androidx.datastore.preferences.protobuf;

public abstract class g_2 {
    public abstract int size();

    /** byteAt */
    public abstract byte g(int index);

    public static g_2 copyFrom(byte[] bytes) {
        byte[] copy = bytes.clone();
        return new g_2() {
            @Override
            public int size() {
                return copy.length;
            }

            @Override
            public byte g(int index) {
                return copy[index];
            }
        };
    }
}
