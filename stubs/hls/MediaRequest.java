// Stand-in for Media3 HLS playlist load request (the playlist url it targets).
package hls;

import android.net.Uri;

public final class MediaRequest {
    public final Uri playlistUrl;

    public MediaRequest(Uri playlistUrl) {
        this.playlistUrl = playlistUrl;
    }
}
