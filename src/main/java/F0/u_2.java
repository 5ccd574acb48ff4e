package F0;

import android.util.SparseArray;

/** A node of the emoji codepoint tree: children by codepoint, and the emoji that ends here. */
public final class u_2 {
    public final SparseArray<u_2> a;
    public q_2 b;

    public u_2() {
        this(1);
    }

    public u_2(int defaultChildrenSize) {
        this.a = new SparseArray<>(defaultChildrenSize);
    }

    public final u_2 get(int codepoint) {
        return this.a.get(codepoint);
    }

    /** Adds the emoji along its codepoints start..end. */
    public final void a(q_2 data, int start, int end) {
        int codepoint = data.getCodepointAt(start);
        u_2 node = get(codepoint);
        if (node == null) {
            node = new u_2();
            this.a.put(codepoint, node);
        }
        if (end > start) {
            node.a(data, start + 1, end);
        } else {
            node.b = data;
        }
    }
}
