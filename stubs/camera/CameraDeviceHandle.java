// Stand-in for CameraX camera2 camera device handle held by a presence source.
package camera;

public final class CameraDeviceHandle {
    public final String cameraId;

    public CameraDeviceHandle(String cameraId) {
        this.cameraId = cameraId;
    }
}
