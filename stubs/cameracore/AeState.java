// Stand-in for CameraX core.impl.CameraCaptureMetaData.AeState.
package cameracore;

public enum AeState {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    FLASH_REQUIRED,
    CONVERGED,
    LOCKED
}
