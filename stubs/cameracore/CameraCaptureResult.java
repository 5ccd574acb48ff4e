// Stand-in for CameraX core.impl.CameraCaptureResult.
package cameracore;

import android.hardware.camera2.CaptureResult;

public interface CameraCaptureResult {
    SessionTag getSession();

    FlashState getFlashState();

    long getSensorTimestamp();

    AwbState getAwbState();

    AeState getAeState();

    CaptureResult getCaptureResult();

    AfState getAfState();
}
