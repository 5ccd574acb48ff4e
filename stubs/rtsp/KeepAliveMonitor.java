// Stand-in for Media3 exoplayer.rtsp.RtspClient.KeepAliveMonitor.
package rtsp;

import android.os.Handler;
import android.os.Looper;

public final class KeepAliveMonitor implements Runnable {
    public final RtspClient client;
    public final long intervalMs;
    /**
     * Bound to the main looper, whereas Media3 uses the looper of the creating thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean started;

    public KeepAliveMonitor(RtspClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        client.messageSender.send(client.messageSender.buildRequest(4, client.sessionId, null, client.uri));
        handler.postDelayed(this, intervalMs);
    }
}
