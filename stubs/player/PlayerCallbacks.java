// Stand-in for Media3 ExoPlayerImpl.ComponentListener as seen from the first-frame callback.
package player;

public final class PlayerCallbacks {
    public final PlayerCore player;

    public PlayerCallbacks(PlayerCore player) {
        this.player = player;
    }
}
