// Stand-in for Media3 exoplayer.DecoderCounters.
package player;

public final class DecoderCounters {
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
