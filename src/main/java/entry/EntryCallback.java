package entry;

import app.live.container.LiveCallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Answer of the room-entry presentation to a "submit" (kind 1): when the entry was accepted the
 * held action runs (it enters the room and replies); otherwise the bridge call is answered
 * room_entry_cancelled.
 */
public final class EntryCallback extends Lambda implements Function1 {
    public final Object action;
    public final int kind;
    public final LiveCallbackAdapter callback;

    public EntryCallback(Object action, int kind, LiveCallbackAdapter callback) {
        super(1);
        this.action = action;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object accepted) {
        if (Boolean.TRUE.equals(accepted)) {
            ((Function0) action).invoke();
        } else {
            callback.invoke(Integer.valueOf(-1), "room_entry_cancelled", null);
        }
        return Unit.INSTANCE;
    }
}
