// Stand-in for a Media3 extractor created by an ExtractorsFactory (obfuscated).
package y1;

import androidx.media3.extractor.Extractor;

public final class b_2 implements Extractor {
}
