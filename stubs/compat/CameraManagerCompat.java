// Stand-in for CameraX camera2 internal.compat.CameraManagerCompat.
package compat;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public final class CameraManagerCompat {
    public final CameraManager cameraManager;

    public CameraManagerCompat(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public String[] getCameraIdList() throws CameraAccessExceptionCompat {
        // A missing camera service gives an empty list here, where CameraX's compat class throws.
        if (cameraManager == null) {
            return new String[0];
        }
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e.getReason(), e);
        }
    }
}
