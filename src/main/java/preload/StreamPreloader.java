package preload;

import android.view.TextureView;

import app.player.LivePlayerController;
import live.feed.LiveFeedRoom;

/**
 * Preloads a neighbouring room's stream while the user drags toward it.
 */
public final class StreamPreloader {
    private StreamPreloader() {
    }

    /**
     * A room whose dual stream is still pending is protected: no preload may take its slot.
     */
    public static boolean isWaitProtected(String roomId) {
        return LivePlayerController.isRoomPending(roomId);
    }

    /**
     * Starts the preload into the given slot texture; a slot without a texture is skipped.
     */
    public static void preload(LiveFeedRoom room, TextureView texture, String reason) {
        if (texture == null) {
            return;
        }
        LivePlayerController.preloadNext(room, texture, reason);
    }
}
