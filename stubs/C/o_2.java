// Stand-in for CameraX core.CameraControl.OperationCanceledException (obfuscated).
package C;

public final class o_2 extends Exception {
    public o_2(String message) {
        super(message);
    }
}
