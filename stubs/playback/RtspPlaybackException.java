// Stand-in for Media3 exoplayer.rtsp.RtspMediaSource.RtspPlaybackException.
package playback;

import java.io.IOException;

public class RtspPlaybackException extends IOException {
    public RtspPlaybackException(String message) {
        super(message);
    }

    public RtspPlaybackException(Throwable cause) {
        super(cause);
    }
}
