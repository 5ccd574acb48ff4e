package app.live;

import A0.RawLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import live.rtc.RtcController;

/**
 * One-argument callbacks chosen by kind. Kind 6 (owner: the RtcController) writes a trace line to
 * the controller's log sink. Kind 4 (owner: a room state) delivers that state to the sink it is
 * invoked with, when the sink is a Function1; a null sink drops it.
 */
public final class DebugLog extends Lambda implements Function1, RawLog {

    public final int kind;

    public final Object owner;

    public DebugLog(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void invoke(String line) {
        invoke((Object) line);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 4:
                if (arg instanceof Function1) {
                    ((Function1<Object, Object>) arg).invoke(this.owner);
                }
                return Unit.INSTANCE;
            default:
                ((RtcController) this.owner).logRtc((String) arg);
                return Unit.INSTANCE;
        }
    }
}
