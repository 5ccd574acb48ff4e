// Stand-in for Media3 HLS HlsMultivariantPlaylist.Rendition (obfuscated): a url.
package app.media2;

import android.net.Uri;

public final class j {
    public final Uri a;

    public j(Uri url) {
        this.a = url;
    }
}
