// Stand-in for Media3 ExoPlayerImpl as a Player (timeline, ad position, content position).
package player;

import android.os.Looper;

import media.Player;
import media.Timeline;

public class EmbedMode implements Player {
    public final Looper applicationLooper;
    public PlaybackInfo playbackInfo;
    public long contentPositionMs;

    public EmbedMode(Looper applicationLooper, PlaybackInfo playbackInfo) {
        this.applicationLooper = applicationLooper;
        this.playbackInfo = playbackInfo;
    }

    public void verifyApplicationThread() {
        if (applicationLooper != null && Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    @Override
    public Timeline getCurrentTimeline() {
        return playbackInfo.timeline;
    }

    @Override
    public boolean isPlayingAd() {
        return playbackInfo.periodId != null && playbackInfo.periodId.adGroupIndex != -1;
    }

    @Override
    public long getContentPosition() {
        // Returns the stored field as it is, whereas Media3 derives the content position from the
        // current playback info.
        return contentPositionMs;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return isPlayingAd() ? playbackInfo.periodId.adGroupIndex : -1;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return isPlayingAd() ? playbackInfo.periodId.adIndexInAdGroup : -1;
    }
}
