// Stand-in for Media3 MediaCodecVideoRenderer (its event dispatcher).
package video;

public final class VideoRenderer {
    public final VideoEventDispatcher eventDispatcher;

    public VideoRenderer(VideoEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
