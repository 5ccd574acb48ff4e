// Stand-in for Media3 common.util.ListenerSet (records the events sent to the player's listeners).
package player;

import java.util.ArrayList;

public final class ListenerSet {
    public final ArrayList<Object[]> sent = new ArrayList<>();

    public void sendEvent(int eventFlag, Object event) {
        sent.add(new Object[] {eventFlag, event});
    }
}
