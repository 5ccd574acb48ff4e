// Stand-in for Media3 extractor.text.SubtitleParser (obfuscated): d = parse, n = getCueReplacementBehavior.
package Q1;

import R0.c_2;

public interface l_2 {
    void d(byte[] data, int offset, int length, k_2 outputOptions, c_2<a_2> output);

    int n();
}
