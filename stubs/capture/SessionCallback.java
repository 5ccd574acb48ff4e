// Stand-in for CameraX camera2 CaptureSessionRepository's camera state callback.
package capture;

public final class SessionCallback {
    public final Object repository;

    public SessionCallback(Object repository) {
        this.repository = repository;
    }
}
