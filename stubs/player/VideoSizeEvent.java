// Stand-in for the Media3 listener event that reports a new video size.
package player;

import media.VideoSize;

public final class VideoSizeEvent {
    public final VideoSize videoSize;

    public VideoSizeEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }
}
