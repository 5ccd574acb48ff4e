// Stand-in for Media3 common.Player.
package media;

public interface Player {
    Timeline getCurrentTimeline();

    boolean isPlayingAd();

    long getContentPosition();

    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();
}
