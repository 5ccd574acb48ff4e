// Stand-in for a Media3 Player.Listener event invoker selected by kind.
package events;

public final class ListenerEvent {
    public final int kind;

    public ListenerEvent(int kind) {
        this.kind = kind;
    }
}
