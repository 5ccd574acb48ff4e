package events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One IM value on its way to a sink. Invoked with the sink, it hands the sink its payload: kind 0
 * a RoomState for the state sink, kind 1 a one-to-one chat message mapped by MessageReceiver.
 */
public final class ChatEvent extends Lambda implements Function1 {
    public final int kind;
    public final Object payload;

    public ChatEvent(int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object sink) {
        ((Function1) sink).invoke(payload);
        return Unit.INSTANCE;
    }
}
