/*
 * Forwards SDK connection callbacks to a shared Clock store as events for the store's target
 * ChatConnection. Every callback acts only while the owning session is not disposed and its
 * generation equals the one captured at construction. Connected, token-expired and
 * token-will-expire dispatch a ConnectionStatusEvent with codes 0, 1 and 2. Disconnect and logout
 * pass a RoomStateAction, kind 0 or 1, carrying the SDK error code through runIfCurrent; logout's
 * message text is not used.
 */
package app.chat;

import io.agora.ConnectionListener;
import events.Clock;
import kotlin.jvm.functions.Function0;

public final class ConnectionStateListener implements ConnectionListener {
    public final ChatRoomSession session;
    public final long generation;
    public final Clock store;

    public ConnectionStateListener(ChatRoomSession session, long generation, Clock store) {
        this.session = session;
        this.generation = generation;
        this.store = store;
    }

    /**
     * Runs action only when this listener is still current; otherwise the action is dropped and
     * never invoked.
     */
    public final void runIfCurrent(Function0 action) {
        if (!session.disposed.get() && generation == session.generation) {
            action.invoke();
        }
    }

    @Override
    public final void onConnected() {
        Clock store = this.store;
        if (!session.disposed.get() && generation == session.generation) {
            store.dispatch(new ConnectionStatusEvent((ChatConnection) store.target, 0));
        }
    }

    @Override
    public final void onDisconnected(int errorCode) {
        runIfCurrent(new RoomStateAction(store, errorCode, 0));
    }

    @Override
    public final void onLogout(int errorCode, String message) {
        runIfCurrent(new RoomStateAction(store, errorCode, 1));
    }

    @Override
    public final void onTokenExpired() {
        Clock store = this.store;
        if (!session.disposed.get() && generation == session.generation) {
            store.dispatch(new ConnectionStatusEvent((ChatConnection) store.target, 1));
        }
    }

    @Override
    public final void onTokenWillExpire() {
        Clock store = this.store;
        if (!session.disposed.get() && generation == session.generation) {
            store.dispatch(new ConnectionStatusEvent((ChatConnection) store.target, 2));
        }
    }
}
