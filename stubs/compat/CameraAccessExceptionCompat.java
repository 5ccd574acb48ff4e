// Stand-in for CameraX camera2 internal.compat.CameraAccessExceptionCompat.
package compat;

/**
 * reason is a public field here, where the CameraX class gives it through getReason().
 */
public class CameraAccessExceptionCompat extends Exception {
    public final int reason;

    public CameraAccessExceptionCompat(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }
}
