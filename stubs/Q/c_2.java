// Stand-in for CameraX camera2 Camera2CameraControlImpl as seen by posted capture work (obfuscated): a submitter, y active flag.
package Q;

import C.F_2;

public final class c_2 {
    public final F_2.Submitter a;
    public boolean y;

    public c_2(F_2.Submitter a) {
        this.a = a;
    }
}
