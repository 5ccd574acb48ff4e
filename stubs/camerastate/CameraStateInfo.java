// Stand-in for CameraX core.CameraState (type plus optional error).
package camerastate;

import java.util.Objects;

public final class CameraStateInfo {
    public final CameraPublicState type;
    public final CameraErrorInfo error;

    public CameraStateInfo(CameraPublicState type, CameraErrorInfo error) {
        this.type = type;
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CameraStateInfo)) {
            return false;
        }
        CameraStateInfo that = (CameraStateInfo) other;
        return type == that.type && Objects.equals(error, that.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, error);
    }

    @Override
    public String toString() {
        return "CameraState{type=" + type + ", error=" + error + "}";
    }
}
