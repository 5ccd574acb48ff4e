// Stand-in for CameraX camera2 Camera2CameraControlImpl.CaptureResultListener.
package capture;

import android.hardware.camera2.TotalCaptureResult;

public interface BridgeSession {
    /** True when the listener is done and may be removed. */
    boolean onCaptureResult(TotalCaptureResult result);
}
