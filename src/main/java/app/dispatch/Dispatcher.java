package app.dispatch;

import app.event.LiveEvent;

/**
 * Delivers a LiveEvent to its listener.
 */
public interface Dispatcher {
    void dispatch(LiveEvent event);
}
