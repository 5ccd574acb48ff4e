// Stand-in for CameraX core.impl.CameraCaptureMetaData.AwbState.
package cameracore;

public enum AwbState {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED
}
