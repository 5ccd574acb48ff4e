// Stand-in for Media3 HLS media source with its playlist tracker.
package hls;

import java.util.HashMap;

public final class MediaSource {
    /** Stand-in for Media3 DefaultHlsPlaylistTracker (bundles by playlist url). */
    public static final class PlaylistTracker {
        public final HashMap playlistBundles = new HashMap();
    }

    public final PlaylistTracker playlistTracker = new PlaylistTracker();
}
