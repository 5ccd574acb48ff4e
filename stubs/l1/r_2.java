// Stand-in for Media3 exoplayer.source.LoadEventInfo (obfuscated).
package l1;

import android.net.Uri;

/**
 * Keeps only three of Media3 LoadEventInfo's fields: no data spec, response headers, load duration
 * or byte count.
 */
public final class r_2 {
    public final long loadTaskId;
    public final Uri uri;
    public final long elapsedRealtimeMs;

    public r_2(long loadTaskId, Uri uri, long elapsedRealtimeMs) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
    }
}
