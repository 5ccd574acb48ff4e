// Stand-in for Media3 HLS HlsMultivariantPlaylist.Variant (obfuscated): a url.
package app.media2;

import android.net.Uri;

public final class k_2 {
    public final Uri a;

    public k_2(Uri url) {
        this.a = url;
    }
}
