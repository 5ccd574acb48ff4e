// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity (JitPack only; no registry here serves it): what was parsed, no frames decoded.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String source;
    private final int byteCount;

    SVGAVideoEntity(String source, int byteCount) {
        this.source = source;
        this.byteCount = byteCount;
    }

    public String getSource() {
        return source;
    }

    public int getByteCount() {
        return byteCount;
    }
}
