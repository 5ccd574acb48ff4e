/*
 * A deferred action that dispatches a ConnectionErrorEvent for the store's target ChatConnection,
 * carrying the SDK error code held in state. Kind 0, used for disconnect, passes 0 as the last
 * event argument; any other kind, used for logout with 1, passes 1. ConnectionStateListener
 * invokes it only while its session is current.
 */
package app.chat;

import events.Clock;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RoomStateAction extends Lambda implements Function0 {
    public final int kind;
    public final Clock owner;
    public final int state;

    public RoomStateAction(Clock owner, int state, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Clock owner = this.owner;
                ChatConnection connection = (ChatConnection) owner.target;
                owner.dispatch(new ConnectionErrorEvent(connection, this.state, 0));
                return Unit.INSTANCE;
            }
            default: {
                Clock owner = this.owner;
                ChatConnection connection = (ChatConnection) owner.target;
                owner.dispatch(new ConnectionErrorEvent(connection, this.state, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
