// Stand-in for CameraX camera2 capture session state callback that reports session errors.
package session;

public interface CaptureSessionCallbacks {
    void onError(CaptureSessionState session, CaptureSessionError error);
}
