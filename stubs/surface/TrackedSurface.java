// Stand-in for CameraX core.impl.DeferrableSurface as held by a capture session.
package surface;

import android.view.Surface;

public final class TrackedSurface {
    public final Surface surface;
    public boolean released;

    public TrackedSurface(Surface surface) {
        this.surface = surface;
    }

    public void release() {
        released = true;
    }
}
