// Stand-in for a CameraX camera2 capture callback wrapper holding the wrapped callback.
package camera;

public class CameraCallbackHolder {
    public final Object callback;

    public CameraCallbackHolder(Object callback) {
        this.callback = callback;
    }
}
