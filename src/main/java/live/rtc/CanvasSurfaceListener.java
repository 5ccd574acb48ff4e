/*
 * Watches one TextureView's surface for a given remote uid on behalf of an RtcController. When the
 * surface becomes available, it binds the view as the controller's remote video only if the
 * controller's remoteUid still equals the uid captured at construction, then logs the room and
 * surface size. When the surface is destroyed, it sets needsRebind and clears canvasBound, so the
 * controller knows the view must be bound again. Size changes and frame updates are ignored.
 */
package live.rtc;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import kotlin.jvm.internal.Intrinsics;

public final class CanvasSurfaceListener implements TextureView.SurfaceTextureListener {
    public final int uid;
    public final TextureView view;
    public final RtcController room;

    public CanvasSurfaceListener(RtcController room, int uid, TextureView view) {
        this.room = room;
        this.uid = uid;
        this.view = view;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        // Ignore surfaces that belong to a uid that is no longer the remote one.
        if (this.room.remoteUid == this.uid) {
            RtcController controller = this.room;
            int bindUid = this.uid;
            TextureView textureView = this.view;
            controller.bindRemoteView(textureView, bindUid);
            RtcController logController = this.room;
            StringBuilder sb = new StringBuilder("RTC_CANVAS_BIND room=");
            // A null room id is logged as an empty string.
            String roomId = this.room.roomId;
            if (roomId == null) {
                roomId = "";
            }
            sb.append(roomId);
            sb.append(" size=");
            sb.append(width);
            sb.append('x');
            sb.append(height);
            logController.logRtc(sb.toString());
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        this.room.needsRebind = true;
        this.room.canvasBound = false;
        // Returning true lets Android release the SurfaceTexture itself, so nothing renders into
        // it after this call.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }
}
