// Stand-in for the executor CameraX camera2 compat runs capture callbacks on.
package cameracapture;

import java.util.concurrent.Executor;

public interface CaptureListener extends Executor {
}
