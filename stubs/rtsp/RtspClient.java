// Stand-in for Media3 exoplayer.rtsp.RtspClient (the state the merged response handling reads and writes).
package rtsp;

import android.net.Uri;
import android.util.SparseArray;

import relay.ListenerHolder;
import transport.RtspExchange;

public final class RtspClient {
    /** Receives the start of playback and the track timings. */
    public interface PlaybackEventListener {
        void onPlaybackStarted(long startPositionUs, Object trackTimingList);
    }

    public final RtspExchange messageSender = new RtspExchange(this);
    public final SparseArray pendingRequests = new SparseArray();
    public final ListenerHolder sessionInfoListener;
    public final PlaybackEventListener playbackListener;
    public final String userAgent;
    public final MessageWriter messageChannel = new MessageWriter();
    /** -1 uninitialized, 0 init, 1 ready, 2 playing. */
    public int rtspState = -1;
    public Uri uri;
    public Object authUserInfo;
    public RtspAuthenticationInfo authenticationInfo;
    public boolean receivedAuthorizationRequest;
    public String sessionId;
    public long sessionTimeoutMs = 60000L;
    public KeepAliveMonitor keepAliveMonitor;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public Throwable playbackError;
    public int setupRequests;

    public RtspClient(ListenerHolder sessionInfoListener, PlaybackEventListener playbackListener, String userAgent, Uri uri) {
        this.sessionInfoListener = sessionInfoListener;
        this.playbackListener = playbackListener;
        this.userAgent = userAgent;
        this.uri = RtspMessageUtil.removeUserInfo(uri);
        this.authUserInfo = RtspMessageUtil.parseUserInfo(uri);
    }

    /** Sends the next SETUP request; the stand-in counts them. */
    public void continueSetup() {
        setupRequests++;
    }

    public static void dispatchError(RtspClient client, Throwable error) {
        // Always goes to the session-info listener, whereas Media3 sends the error to the playback
        // listener once the timeline and tracks are known.
        client.playbackError = error;
        client.sessionInfoListener.onRequestFailed(error.getMessage(), error);
    }
}
