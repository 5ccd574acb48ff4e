package live.state;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import live.rtc.SurfaceBinding;

/**
 * Holds the surface record of the default connection's canvas. RtcController clears current when
 * a pending bind is cancelled.
 */
public final class SynchronousResult {

    /**
     * The last record, or null when none is held.
     */
    public Object current;

    /**
     * Returns the held record when it describes the same bind (generation, room, uid, view and
     * SurfaceTexture instance). Otherwise a new, unconfirmed record replaces it and is returned,
     * so the caller can tell a new record by identity.
     */
    public final SurfaceBinding record(int generation, String roomId, int uid, TextureView view, SurfaceTexture surfaceTexture, Long timestamp) {
        Object held = this.current;
        if (held instanceof SurfaceBinding) {
            SurfaceBinding binding = (SurfaceBinding) held;
            if (binding.generation == generation && roomId.equals(binding.roomId) && binding.uid == uid
                    && binding.view == view && binding.surfaceTexture == surfaceTexture) {
                return binding;
            }
        }
        SurfaceBinding binding = new SurfaceBinding(generation, roomId, uid, view, surfaceTexture, timestamp);
        this.current = binding;
        return binding;
    }
}
