// Stand-in for datatransport's Transport: keeps the events sent through it, in order.
package app.runtime;

import java.util.ArrayList;
import java.util.List;

import app.events.Encoding;
import app.events.Event;
import app.transport.PayloadTransform;

public final class EventSender {
    public final Encoding encoding;
    public final PayloadTransform transform;
    public final List<Event> sent = new ArrayList<>();

    public EventSender(Encoding encoding, PayloadTransform transform) {
        this.encoding = encoding;
        this.transform = transform;
    }

    public synchronized void send(Event event) {
        sent.add(event);
    }
}
