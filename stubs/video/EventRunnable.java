// Stand-in for a Media3 VideoRendererEventListener.EventDispatcher runnable (dispatcher, event, kind).
package video;

public final class EventRunnable implements Runnable {
    public final VideoEventDispatcher dispatcher;
    public final Object event;
    public final int kind;
    public boolean ran;

    public EventRunnable(VideoEventDispatcher dispatcher, Object event, int kind) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only sets ran; unlike Media3, calls no listener method.
        ran = true;
    }
}
