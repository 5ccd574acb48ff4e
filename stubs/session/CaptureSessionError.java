// Stand-in for CameraX SessionConfig.SessionError.
package session;

public enum CaptureSessionError {
    SESSION_ERROR_SURFACE_NEEDS_RESET,
    SESSION_ERROR_UNKNOWN
}
