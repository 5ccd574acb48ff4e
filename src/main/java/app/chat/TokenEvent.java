package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Token events handed to the manager's credential sink. Each event is itself the delivery:
 * invoked with the sink, it passes itself on.
 */
public final class TokenEvent extends Lambda<Object> implements Function1<Object, Object> {
    /** The token expired or is about to: fresh credentials are wanted. */
    public static final TokenEvent REFRESH_REQUESTED = new TokenEvent("REFRESH_REQUESTED");

    public final String name;

    private TokenEvent(String name) {
        super(1);
        this.name = name;
    }

    @Override
    public Object invoke(Object sink) {
        ((Function1) sink).invoke(this);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return name;
    }
}
