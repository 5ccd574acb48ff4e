package androidx.fragment.app;

import android.view.TextureView;

import live.rtc.RtcController;
import live.rtc.SurfaceBinding;

/**
 * The bind check that bindRemoteView posts for an unconfirmed surface record on the default
 * connection. It confirms the record when, on the next turn of the main loop, it is still the
 * controller's record and still matches the session: same generation, room, remote uid, texture view
 * and SurfaceTexture. The canvas is then reported bound again, which now passes isSurfaceReady. A
 * replaced or cancelled check, or a record that no longer matches, does nothing.
 */
public final class w0_2 implements Runnable {
    public final RtcController a;
    public final TextureView b;
    public final int c;
    public final String d;
    public final SurfaceBinding e;

    public w0_2(RtcController controller, TextureView texture, int uid, String roomId, SurfaceBinding binding) {
        this.a = controller;
        this.b = texture;
        this.c = uid;
        this.d = roomId;
        this.e = binding;
    }

    @Override
    public final void run() {
        RtcController controller = this.a;
        if (controller.pendingBindTask != this) {
            return;
        }
        controller.pendingBindTask = null;
        SurfaceBinding binding = this.e;
        if (controller.surfaceCache.current != binding || binding.confirmed) {
            return;
        }
        if (binding.generation != controller.generation.get()
                || !this.d.equals(controller.roomId) || !this.d.equals(binding.roomId)
                || controller.remoteUid != this.c || binding.uid != this.c
                || controller.remoteTexture != this.b || binding.view != this.b
                || binding.surfaceTexture == null || this.b.getSurfaceTexture() != binding.surfaceTexture) {
            return;
        }
        binding.confirmed = true;
        controller.onCanvasBound(this.b, this.c);
    }
}
