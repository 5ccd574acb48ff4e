// Stand-in for CameraX core CameraUnavailableException as raised by the camera presence source.
package camera;

public final class CameraQueryException extends Exception {
    public CameraQueryException(Throwable cause) {
        super(cause);
    }
}
