// Stand-in for CameraX camera2 Camera2PresenceSrc (camera list source with its observers).
package camera;

import java.util.ArrayList;
import java.util.List;

public final class Camera2PresenceSource {
    /** Receives each refreshed list or the error that replaced it. */
    public interface Observer {
        void onChanged(List cameras, Throwable error);
    }

    public final Object cameraManager;
    public final Object deviceHandle;
    public final ArrayList<Observer> observers = new ArrayList<>();
    public List cameras;
    public Throwable error;

    public Camera2PresenceSource(Object cameraManager, Object deviceHandle) {
        this.cameraManager = cameraManager;
        this.deviceHandle = deviceHandle;
    }

    public void publish(List cameras, Throwable error) {
        this.cameras = cameras;
        this.error = error;
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onChanged(cameras, error);
        }
    }
}
