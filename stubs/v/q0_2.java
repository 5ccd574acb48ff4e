// Stand-in for CameraX camera2 TorchControl (obfuscated): a control, d has flash, f active, h pending completer, i target state.
package v;

public class q0_2 {
    /** Stand-in for the camera control that applies the torch (m = enableTorchInternal). */
    public static class Control {
        public int torch;

        public void m(int enabled) {
            torch = enabled;
        }
    }

    public final Control a;
    public boolean d;
    public boolean f;
    public Z.i h;
    public boolean i;
    public int state;

    public q0_2(Control a, boolean hasFlashUnit) {
        this.a = a;
        this.d = hasFlashUnit;
    }

    /** Posts the torch state. */
    public void a(int torchState) {
        state = torchState;
    }
}
