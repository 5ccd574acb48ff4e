package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Token events handed to the manager's credential sink. Each constant is itself the delivery:
 * invoked with the sink, it passes itself on.
 */
public enum TokenEvent implements Function1<Object, Unit> {
    REFRESH_REQUESTED;

    @Override
    public Unit invoke(Object sink) {
        ((Function1) sink).invoke(this);
        return Unit.INSTANCE;
    }
}
