package J4;

/**
 * Timeout of a window snapshot wait: completes the snapshot with no bitmap, unless it was already
 * delivered. kind tells the creating call sites apart.
 */
public final class b_2 implements Runnable {
    public final Object delivered;
    public final Object holder;
    public final Object options;
    public final Object callback;
    public final int kind;

    public b_2(Object delivered, Object holder, Object options, Object callback, int kind) {
        this.delivered = delivered;
        this.holder = holder;
        this.options = options;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        h1.p_2.k(this.delivered, this.holder, this.options, this.callback, null);
    }
}
