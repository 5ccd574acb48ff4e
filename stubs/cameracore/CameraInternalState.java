// Stand-in for CameraX core.impl.CameraInternal.State.
package cameracore;

public enum CameraInternalState {
    RELEASED,
    RELEASING,
    CLOSED,
    PENDING_OPEN,
    CLOSING,
    OPENING,
    OPEN,
    CONFIGURED
}
