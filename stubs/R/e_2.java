// Stand-in for a CameraX camera2 control holder (obfuscated): a submitter, f active flag.
package R;

import C.F_2;

public final class e_2 {
    public final F_2.Submitter a;
    public boolean f;

    public e_2(F_2.Submitter a) {
        this.a = a;
    }
}
