// Stand-in for Media3 HLS DefaultHlsPlaylistTracker.MediaPlaylistBundle.
package playlist;

import android.net.Uri;

public final class MediaPlaylistBundle {
    public final Uri playlistUrl;
    public boolean loadPending;
    public int loads;
    public Uri lastLoadedUri;

    public MediaPlaylistBundle(Uri playlistUrl) {
        this.playlistUrl = playlistUrl;
    }

    public void loadPlaylist(boolean allowDeltaUpdates) {
        // Ignores allowDeltaUpdates and never defers the load, unlike Media3.
        loadPlaylistImmediately(playlistUrl);
    }

    public void loadPlaylistImmediately(Uri uri) {
        loads++;
        lastLoadedUri = uri;
    }
}
