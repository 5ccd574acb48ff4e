// Stand-in for CameraX surface processor node output edges (obfuscated): a main, b secondary, c extra, f all outputs.
package H;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    /** Stand-in for CameraX SurfaceEdge: a() closes it, e is its surface output future. */
    public static final class Edge {
        public final ListenableFuture<Object> e = SettableFuture.create();
        public boolean closed;

        public void a() {
            closed = true;
        }
    }

    public Edge a;
    public Edge b;
    public Edge c;
    public final List f = new ArrayList();
}
