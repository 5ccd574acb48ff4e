// Stand-in for Media3 HLS HlsMediaPlaylist (obfuscated).
package app.media2;

import java.util.List;

public final class i extends m_2 {
    public i(String baseUri, List tags, boolean hasIndependentSegments) {
        super(baseUri, tags, hasIndependentSegments);
    }

    @Override
    public Object a(List streamKeys) {
        return this;
    }
}
