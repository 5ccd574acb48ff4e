// Stand-in for CameraX camera2 CameraSelector filter input (the ids of the cameras it keeps).
package filter;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CameraFilterSet {
    public final Set cameraIds;

    public CameraFilterSet(Set cameraIds) {
        this.cameraIds = cameraIds;
    }

    public CameraFilterSet() {
        this(new LinkedHashSet());
    }
}
