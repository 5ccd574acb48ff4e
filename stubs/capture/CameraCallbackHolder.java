// Stand-in for CameraX camera2 Camera2CameraControlImpl.CameraControlSessionCallback (its result listeners).
package capture;

import java.util.HashSet;

public final class CameraCallbackHolder {
    public final HashSet<BridgeSession> callbacks = new HashSet<>();
}
