// Stand-in for emoji2's flatbuffer MetadataItem under its obfuscated name (androidx.emoji2; not served as a jar).
package G0;

public final class a_2 extends Table {
    /** The id (field 4). */
    public int id() {
        int o = a(4);
        return o != 0 ? d.getInt(o + a) : 0;
    }

    /** The j-th codepoint (field 16). */
    public int codepoints(int j) {
        int o = a(16);
        return o != 0 ? d.getInt(vector(o) + j * 4) : 0;
    }

    /** The number of codepoints. */
    public int codepointsLength() {
        int o = a(16);
        return o != 0 ? vectorLength(o) : 0;
    }
}
