// Stand-in for Media3 HLS HlsPlaylist (obfuscated): a base uri, b tags, c independent segments; a(keys) copies.
package app.media2;

import java.util.List;

public abstract class m_2 {
    public final String a;
    public final List b;
    public final boolean c;

    protected m_2(String baseUri, List tags, boolean hasIndependentSegments) {
        this.a = baseUri;
        this.b = tags;
        this.c = hasIndependentSegments;
    }

    public abstract Object a(List streamKeys);
}
