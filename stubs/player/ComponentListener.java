// Stand-in for Media3 ExoPlayerImpl.ComponentListener.
package player;

public final class ComponentListener {
    public final PlayerImpl player;

    public ComponentListener(PlayerImpl player) {
        this.player = player;
    }
}
