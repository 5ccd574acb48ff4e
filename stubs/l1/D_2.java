// Stand-in for Media3 exoplayer.source.MediaSourceEventListener (obfuscated).
package l1;

import i1.g_2;

import java.io.IOException;

/**
 * Each method here is abstract, while Media3 gives these listener methods empty default bodies.
 */
public interface D_2 {
    /** onLoadStarted */
    void g(int windowIndex, z_2 mediaPeriodId, r_2 loadEventInfo, g_2 mediaLoadData);

    /** onLoadCompleted */
    void j(int windowIndex, z_2 mediaPeriodId, r_2 loadEventInfo, g_2 mediaLoadData);

    /** onLoadCanceled */
    void r(int windowIndex, z_2 mediaPeriodId, r_2 loadEventInfo, g_2 mediaLoadData);

    /** onLoadError */
    void h(int windowIndex, z_2 mediaPeriodId, r_2 loadEventInfo, g_2 mediaLoadData, IOException error,
            boolean wasCanceled);

    /** onDownstreamFormatChanged */
    void k(int windowIndex, z_2 mediaPeriodId, g_2 mediaLoadData);

    /** onUpstreamDiscarded */
    void y(int windowIndex, z_2 mediaPeriodId, g_2 mediaLoadData);
}
