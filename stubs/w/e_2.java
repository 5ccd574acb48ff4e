// Stand-in for a CameraX camera2 session state callback wrapper (obfuscated) holding the wrapped callback in a.
package w;

import android.hardware.camera2.CameraCaptureSession;

public final class e_2 {
    public final CameraCaptureSession.StateCallback a;

    public e_2(CameraCaptureSession.StateCallback a) {
        this.a = a;
    }
}
