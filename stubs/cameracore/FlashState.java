// Stand-in for CameraX core.impl.CameraCaptureMetaData.FlashState.
package cameracore;

public enum FlashState {
    UNKNOWN,
    NONE,
    READY,
    FIRED
}
