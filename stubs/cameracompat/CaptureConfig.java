// Stand-in for CameraX camera2 CameraCaptureSessionCompat's base impl state (its handler).
package cameracompat;

import android.os.Handler;

public final class CaptureConfig {
    public final Handler handler;

    public CaptureConfig(Handler handler) {
        this.handler = handler;
    }
}
