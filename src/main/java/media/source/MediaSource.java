package media.source;

import android.media.MediaPlayer;

import player.MediaPlayerHolder;

/**
 * BytesSource supports only applyTo; its prepare always throws.
 */
public interface MediaSource {

    /// Hands this source to the low-latency player holder.
    void prepare(MediaPlayerHolder mediaPlayerHolder);

    /// Sets this source as the data source of the given [MediaPlayer].
    void applyTo(MediaPlayer mediaPlayer);
}
