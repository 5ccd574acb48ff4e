// Stand-in for a CameraX scheduled task with its current stage.
package tasks;

public final class ScheduledTask {
    public final Runnable onChanged;
    public TaskStage stage;

    public ScheduledTask(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
