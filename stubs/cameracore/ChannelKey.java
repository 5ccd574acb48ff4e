// Stand-in for CameraX CameraStateRegistry.CameraRegistration (a camera's last known state).
package cameracore;

public final class ChannelKey {
    public CameraInternalState state;

    public ChannelKey(CameraInternalState state) {
        this.state = state;
    }
}
