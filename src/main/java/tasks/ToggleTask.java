package tasks;

import app.post.ViewPostTask;

/**
 * The gift layer toggle under the name LiveEventEmitter uses; see ViewPostTask.
 */
public final class ToggleTask extends ViewPostTask {

    public ToggleTask(Object target, boolean visible, int kind) {
        super(target, visible, kind);
    }
}
