// Stand-in for CameraX camera2 SynchronizedCaptureSessionBaseImpl (its surfaces and state callback).
package capture;

import java.util.List;

public class CaptureSession {
    /** Stand-in for the session's SynchronizedCaptureSession.StateCallback. */
    public interface StateCallback {
        void onClosed();
    }

    public final Object lock = new Object();
    public final StateCallback stateCallback;
    public List surfaces;

    public CaptureSession(StateCallback stateCallback, List surfaces) {
        this.stateCallback = stateCallback;
        this.surfaces = surfaces;
    }
}
