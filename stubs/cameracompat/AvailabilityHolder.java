// Stand-in for CameraX camera2 CameraManagerCompat.AvailabilityCallbackExecutorWrapper.
package cameracompat;

import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

/**
 * Access priority changes aren't forwarded, unlike the CameraX wrapper, which also passes those
 * on.
 */
public final class AvailabilityHolder extends CameraManager.AvailabilityCallback {
    public final Object lock = new Object();
    public final Executor executor;
    public final CameraManager.AvailabilityCallback wrapped;
    public boolean unregistered;

    public AvailabilityHolder(Executor executor, CameraManager.AvailabilityCallback wrapped) {
        this.executor = executor;
        this.wrapped = wrapped;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        synchronized (lock) {
            if (!unregistered) {
                executor.execute(() -> wrapped.onCameraAvailable(cameraId));
            }
        }
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        synchronized (lock) {
            if (!unregistered) {
                executor.execute(() -> wrapped.onCameraUnavailable(cameraId));
            }
        }
    }
}
