// Stand-in for a CameraX task stage (starter, handle holder, release key).
package tasks;

import headers.HeaderBuilder;

public final class TaskStage {
    public final Runnable starter;
    public final Object stageKey;
    public HeaderBuilder handle;

    public TaskStage(Runnable starter, Object stageKey) {
        this.starter = starter;
        this.stageKey = stageKey;
    }

    public Object key() {
        return stageKey;
    }
}
