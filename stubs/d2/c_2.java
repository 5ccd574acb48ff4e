// Stand-in for a CameraX receiver (obfuscated) of indexed values posted through a holder's c slot; it keeps the last value per index.
package d2;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    public final Map<Integer, Object> values = new HashMap<>();

    public void i(int index, Object value) {
        values.put(index, value);
    }
}
