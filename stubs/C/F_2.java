// Stand-in for CameraX core.impl.CaptureConfig (obfuscated).
package C;

import java.util.ArrayList;
import java.util.List;

public final class F_2 {
    /** Stand-in for the CameraX control that submits capture requests (e = submitCaptureRequests). */
    public interface Submitter {
        void e(F_2 request);
    }

    public final List surfaces = new ArrayList();
    public int templateType = -1;
}
