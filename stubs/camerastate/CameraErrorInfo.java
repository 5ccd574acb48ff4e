// Stand-in for CameraX core.CameraState.StateError.
package camerastate;

public final class CameraErrorInfo {
    public final int code;
    public final Throwable cause;

    public CameraErrorInfo(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    /**
     * Ignores cause, unlike CameraX's StateError, which also compares it.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof CameraErrorInfo && ((CameraErrorInfo) other).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return "StateError{code=" + code + ", cause=" + cause + "}";
    }
}
