// Stand-in for datatransport's Event: an encoded payload and its priority.
package app.events;

public final class Event {
    public final byte[] payload;
    public final Priority priority;

    public Event(byte[] payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
