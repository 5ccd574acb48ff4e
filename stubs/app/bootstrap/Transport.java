// Stand-in for the logging library's transport interface: sends one payload.
package app.bootstrap;

import app.payload.Payload;

public interface Transport {
    void send(Payload payload);
}
