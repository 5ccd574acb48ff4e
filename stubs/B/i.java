// Stand-in for CameraX camera2 Camera2ImplConfig.Builder (obfuscated): e = setCaptureRequestOption with priority.
package B;

import android.hardware.camera2.CaptureRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class i {
    public final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();
    public final Map<CaptureRequest.Key<?>, I.S_2> priorities = new LinkedHashMap<>();

    public <T> i e(CaptureRequest.Key<T> key, T value, I.S_2 priority) {
        // Repeated keys simply overwrite here; CameraX resolves conflicts by priority.
        options.put(key, value);
        priorities.put(key, priority);
        return this;
    }
}
