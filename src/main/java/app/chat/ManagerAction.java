package app.chat;

/**
 * The executor of one of an ImManager's delivery queues: kinds 0 to 2 post to the manager's main
 * handler (see HandlerExecutor).
 */
public final class ManagerAction extends HandlerExecutor {
    public ManagerAction(int kind, ImManager manager) {
        super(kind, manager);
    }
}
