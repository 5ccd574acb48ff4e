package app.event;

import java.util.Map;

/**
 * A named event with its payload, on its way to whoever listens to the container.
 */
public final class LiveEvent {
    public final String name;
    public final Map payload;

    public LiveEvent(String name, Map payload) {
        this.name = name;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "LiveEvent(name=" + this.name + ", payload=" + this.payload + ")";
    }
}
