// Stand-in for CameraX core CameraIdentifier (camera ids plus optional compatibility id).
package camera;

import java.util.List;

public final class CameraIdentifier {
    public final List cameraIds;
    public final Object compatibilityId;

    public CameraIdentifier(List cameraIds, Object compatibilityId) {
        this.cameraIds = cameraIds;
        this.compatibilityId = compatibilityId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraIdentifier && cameraIds.equals(((CameraIdentifier) other).cameraIds);
    }

    @Override
    public int hashCode() {
        return cameraIds.hashCode();
    }

    @Override
    public String toString() {
        return "CameraIdentifier{cameraIds=" + cameraIds + "}";
    }
}
