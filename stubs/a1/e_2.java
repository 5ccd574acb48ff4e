// Stand-in for Media3 MediaSourceEventListener.EventDispatcher (obfuscated): a window index, b period id, c listeners.
package a1;

import i1.g_2;
import l1.D_2;
import l1.r_2;
import l1.z_2;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls each listener directly on the calling thread, unlike Media3, which posts every callback to
 * the handler given with that listener.
 */
public final class e_2 {
    public final int a;
    public final z_2 b;
    public final CopyOnWriteArrayList<D_2> c;

    public e_2(CopyOnWriteArrayList<D_2> listeners, int windowIndex, z_2 mediaPeriodId) {
        this.c = listeners;
        this.a = windowIndex;
        this.b = mediaPeriodId;
    }

    public e_2() {
        this(new CopyOnWriteArrayList<>(), 0, null);
    }

    /** loadStarted */
    public void g(r_2 loadEventInfo, g_2 mediaLoadData) {
        for (D_2 listener : c) {
            listener.g(a, b, loadEventInfo, mediaLoadData);
        }
    }

    /** loadCompleted */
    public void d(r_2 loadEventInfo, g_2 mediaLoadData) {
        for (D_2 listener : c) {
            listener.j(a, b, loadEventInfo, mediaLoadData);
        }
    }

    /** loadCanceled */
    public void l(r_2 loadEventInfo, g_2 mediaLoadData) {
        for (D_2 listener : c) {
            listener.r(a, b, loadEventInfo, mediaLoadData);
        }
    }

    /** loadError */
    public void j(r_2 loadEventInfo, g_2 mediaLoadData, IOException error, boolean wasCanceled) {
        for (D_2 listener : c) {
            listener.h(a, b, loadEventInfo, mediaLoadData, error, wasCanceled);
        }
    }

    /** downstreamFormatChanged */
    public void b(g_2 mediaLoadData) {
        for (D_2 listener : c) {
            listener.k(a, b, mediaLoadData);
        }
    }

    /** upstreamDiscarded */
    public void m(g_2 mediaLoadData) {
        for (D_2 listener : c) {
            listener.y(a, b, mediaLoadData);
        }
    }
}
