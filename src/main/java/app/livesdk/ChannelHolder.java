/*
 * Mutable slot holding the current event sink, which may be null.
 */
package app.livesdk;

import events.EventSink;

public final class ChannelHolder {
    public EventSink channel;
}
