// Stand-in for the Media3 runnable posted when an extractor output has ended its tracks.
package app.bundle;

public final class HolderRunnable implements Runnable {
    public final HandlerHolder holder;
    public final int kind;

    public HolderRunnable(HandlerHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.tracksEnded++;
    }
}
