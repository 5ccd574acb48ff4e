// Stand-in for Media3 upstream.ParsingLoadable.Parser as opened for HLS playlists (obfuscated).
package p1;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface p_2 {
    Object parse(Uri uri, InputStream input) throws IOException;
}
