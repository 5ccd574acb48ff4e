// Stand-in for CameraX camera2 SynchronizedCaptureSession.
package session;

public class CaptureSessionState {
}
