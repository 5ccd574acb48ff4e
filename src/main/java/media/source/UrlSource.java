/*
 * MediaSource identified by a URL string and a local flag. applyTo hands the string to
 * MediaPlayer.setDataSource, and prepare releases the low-latency holder before registering this
 * source with it. Equality and hashing use both fields.
 */
package media.source;

import common.ErrorThrower;

import android.media.MediaPlayer;

import player.MediaPlayerHolder;

import kotlin.jvm.internal.Intrinsics;

public final class UrlSource implements MediaSource {
	public final boolean local;
	public final String url;

	public UrlSource(String url, boolean local) {
		this.url = url;
		this.local = local;
	}
	@Override
	public final void applyTo(MediaPlayer mediaPlayer) {
		try {
			Intrinsics.checkNotNullParameter(mediaPlayer, "mediaPlayer");
			mediaPlayer.setDataSource(this.url);
		} catch (Throwable thrown) {
			// setDataSource declares IOException; sneakyThrow rethrows it, or any other throwable,
			// unchanged and undeclared.
			throw sneakyThrow(thrown);
		}
	}
	@Override
	public final boolean equals(Object p0) {
		if (this == p0) {
			return true;
		}
		if (!(p0 instanceof UrlSource)) {
			return false;
		}
		UrlSource urlSource = (UrlSource) p0;
		if (!Intrinsics.areEqual(this.url, urlSource.url)) {
			return false;
		}
		if (this.local != urlSource.local) {
			return false;
		}
		return true;
	}
	@Override
	public final int hashCode() {
		return Boolean.hashCode(this.local) + (this.url.hashCode() * 31);
	}
	@Override
	public final String toString() {
		return ErrorThrower.appendAndBuild(new StringBuilder("UrlSource(url=").append(this.url).append(", isLocal="), this.local, ')');
	}
	@Override
	public final void prepare(MediaPlayerHolder mediaPlayerHolder) {
		mediaPlayerHolder.release();
		mediaPlayerHolder.setSource(this);
	}

	// Rethrows checked exceptions such as IOException without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so nothing is checked at runtime and the original throwable
		// propagates; the RuntimeException return type only lets callers write throw
		// sneakyThrow(...).
		throw (T) thrown;
	}
}
