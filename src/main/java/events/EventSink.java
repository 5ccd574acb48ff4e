package events;

import java.util.Map;

/**
 * Receives the container's named events with their payload and carries them to the host.
 */
public interface EventSink {
    void send(String event, Map payload);
}
