package F0;

import app.live.LiveRuntime;

/**
 * One emoji of a metadata repository (a LiveRuntime laid out as metadata list, glyph chars, root
 * node, typeface): the index-th item of the repository's metadata list.
 */
public final class q_2 {
    public final LiveRuntime a;
    public final int b;

    public q_2(LiveRuntime repo, int index) {
        this.a = repo;
        this.b = index;
    }

    /** The metadata item of this emoji. */
    public final G0.a_2 b() {
        G0.a_2 item = ((G0.b_2) this.a.first).item(this.b);
        return item != null ? item : new G0.a_2();
    }

    public final int getCodepointAt(int index) {
        return b().codepoints(index);
    }

    public final int getCodepointsLength() {
        return b().codepointsLength();
    }
}
