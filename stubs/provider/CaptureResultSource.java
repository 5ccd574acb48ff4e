// Stand-in for CameraX camera2 Camera2CameraCaptureResult's capture-result accessor.
package provider;

import android.hardware.camera2.CaptureResult;

public interface CaptureResultSource {
    CaptureResult getCaptureResult();
}
