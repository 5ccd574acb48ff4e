// Stand-in for CameraX camera2 CameraCharacteristicsCompat (obfuscated): a = get.
package w;

import android.hardware.camera2.CameraCharacteristics;

public final class i {
    public final CameraCharacteristics characteristics;

    public i(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T a(CameraCharacteristics.Key<T> key) {
        // Reads characteristics uncached each call; null characteristics give null.
        return characteristics == null ? null : characteristics.get(key);
    }
}
