// Stand-in for Media3 common.StreamKey (obfuscated): a period index, b group index, c stream index.
package O0;

public final class S_2 {
    public final int a;
    public final int b;
    public final int c;

    public S_2(int periodIndex, int groupIndex, int streamIndex) {
        this.a = periodIndex;
        this.b = groupIndex;
        this.c = streamIndex;
    }
}
