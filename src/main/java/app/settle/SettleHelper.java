package app.settle;

/**
 * Holds the player a settle acts on. kind names the role (5: the feed controller's player).
 */
public final class SettleHelper {
    public final int kind;
    public final Object target;

    public SettleHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
