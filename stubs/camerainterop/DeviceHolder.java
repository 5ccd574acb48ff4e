// Stand-in for CameraX camera2 CameraDeviceCompat's base impl state (the wrapped device).
package camerainterop;

import android.hardware.camera2.CameraDevice;

public final class DeviceHolder {
    public final CameraDevice device;

    public DeviceHolder(CameraDevice device) {
        this.device = device;
    }
}
