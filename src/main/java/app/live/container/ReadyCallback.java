package app.live.container;

/**
 * Forwards a ready callback to windowFrameCallback together with the transition's container. The
 * three modes behave identically; the mode never changes what happens.
 */
public final class ReadyCallback extends n6.j implements m6.l_2 {
    public final int mode;
    public final SecondaryWindowTransition this$0;

    public ReadyCallback(SecondaryWindowTransition secondaryWindowTransition, int i) {
        super(1);
        this.mode = i;
        this.this$0 = secondaryWindowTransition;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                m6.a_2 ready = (m6.a_2) obj;
                n6.i.f(ready, "ready");
                this.this$0.windowFrameCallback.f(this.this$0.container, ready);
                return Y5.l_2.a;
            case 1:
                m6.a_2 ready2 = (m6.a_2) obj;
                n6.i.f(ready2, "ready");
                this.this$0.windowFrameCallback.f(this.this$0.container, ready2);
                return Y5.l_2.a;
            default:
                m6.a_2 ready3 = (m6.a_2) obj;
                n6.i.f(ready3, "ready");
                this.this$0.windowFrameCallback.f(this.this$0.container, ready3);
                return Y5.l_2.a;
        }
    }
}
