// Stand-in for the Flutter embedding's KeyEmbedderResponder event synthesizer.
package keyevent;

import java.util.ArrayList;

public final class EncodingMode {
    public final ArrayList<long[]> synthesized = new ArrayList<>();

    public void encode(boolean isDown, long physicalKey, long logicalKey, long timestamp) {
        synthesized.add(new long[] {isDown ? 1 : 0, physicalKey, logicalKey, timestamp});
    }
}
