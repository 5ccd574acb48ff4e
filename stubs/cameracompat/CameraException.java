// Stand-in for CameraX camera2 internal.compat.CameraAccessExceptionCompat as thrown by the manager compat.
package cameracompat;

import android.hardware.camera2.CameraAccessException;

public final class CameraException extends Exception {
    public final int reason;

    public CameraException(CameraAccessException cause) {
        super(cause);
        this.reason = cause.getReason();
    }
}
