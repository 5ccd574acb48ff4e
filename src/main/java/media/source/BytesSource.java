/*
 * MediaSource backed by a byte array wrapped once in a ByteMediaDataSource, which applyTo installs
 * on a MediaPlayer; prepare for the low-latency holder always throws IllegalStateException.
 */
package media.source;

import android.media.MediaPlayer;

import player.MediaPlayerHolder;

import kotlin.jvm.internal.Intrinsics;

public final class BytesSource implements MediaSource {
    public final ByteMediaDataSource source;

    public BytesSource(byte[] bArr) {
        ByteMediaDataSource byteMediaDataSource = new ByteMediaDataSource(bArr);
        this.source = byteMediaDataSource;
    }

    @Override
    public final void applyTo(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(mediaPlayer, "mediaPlayer");
        mediaPlayer.setDataSource(this.source);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash follow the wrapped data source; each constructor call creates a new
        // one that defines no equals, so two sources built from the same array compare unequal.
        return this == obj ||
               (obj instanceof BytesSource) && Intrinsics.areEqual(this.source, ((BytesSource) obj).source);
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    @Override
    public final String toString() {
        return "BytesSource(dataSource=" + this.source + ")";
    }

    @Override
    public final void prepare(MediaPlayerHolder mediaPlayerHolder) {
        throw new IllegalStateException(
            "Bytes sources are not supported on LOW_LATENCY mode yet.");
    }
}
