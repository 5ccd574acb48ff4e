// Stand-in for CameraX camera2 CameraManagerCompat's base impl state (handler, availability wrappers).
package cameracompat;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public final class CameraState {
    public final Handler handler;
    public final Map availabilities = new HashMap();

    public CameraState(Handler handler) {
        this.handler = handler;
    }
}
