package live.rtc;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * One default-connection canvas bind: the session it was made for, the view and the SurfaceTexture
 * it drew on. confirmed is set by the bind check posted after the bind (androidx.fragment.app.w0_2)
 * once the record still matches the session.
 */
public final class SurfaceBinding {

    public final int generation;

    public final String roomId;

    public final int uid;

    public final TextureView view;

    public final SurfaceTexture surfaceTexture;

    /**
     * The SurfaceTexture's timestamp when the record was made; null when there was no surface or
     * reading it failed.
     */
    public final Long timestamp;

    public boolean confirmed;

    public SurfaceBinding(int generation, String roomId, int uid, TextureView view, SurfaceTexture surfaceTexture, Long timestamp) {
        this.generation = generation;
        this.roomId = roomId;
        this.uid = uid;
        this.view = view;
        this.surfaceTexture = surfaceTexture;
        this.timestamp = timestamp;
    }
}
