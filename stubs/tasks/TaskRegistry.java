// Stand-in for the CameraX task registry (waiting and running tasks, stage keys).
package tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class TaskRegistry {
    public final HashSet running = new HashSet();
    public final HashSet waiting = new HashSet();
    public final HashMap byKey = new HashMap();
    public final ArrayList<ScheduledTask> dispatched = new ArrayList<>();

    public synchronized void dispatch(ScheduledTask task) {
        dispatched.add(task);
    }
}
