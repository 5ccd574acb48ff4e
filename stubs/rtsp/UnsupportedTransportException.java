// Stand-in for Media3 exoplayer.rtsp.RtspMediaSource.RtspUdpUnsupportedTransportException.
package rtsp;

import playback.RtspPlaybackException;

public final class UnsupportedTransportException extends RtspPlaybackException {
    public UnsupportedTransportException(String message) {
        super(message);
    }
}
