// Stand-in for CameraX camera2 Camera2CameraImpl (use case attach state and session update).
package capture;

import android.util.Log;

import java.util.LinkedHashMap;

public final class UseCaseManager {
    /** Stand-in for CameraX UseCaseAttachState. */
    public static final class UseCaseAttachState {
        public final LinkedHashMap attachedUseCases = new LinkedHashMap();
    }

    public final UseCaseAttachState registry = new UseCaseAttachState();
    public int sessionUpdates;

    public void debugLog(String message, Throwable error) {
        Log.d("Camera2CameraImpl", message, error);
    }

    public void updateCaptureSession() {
        sessionUpdates++;
    }
}
