// Stand-in for CameraX core.CameraState.Type.
package camerastate;

public enum CameraPublicState {
    PENDING_OPEN,
    OPENING,
    OPEN,
    CLOSING,
    CLOSED
}
